/*
 * Binds the sixteen views of the consult-detail layout to the matching fields of a
 * FragConsultDetail and wires its send button. bind looks up each view by id in the given source,
 * casts it to the field's type and assigns it. The send button also gets a click listener that
 * calls the fragment's onBtSendClick. unbind sets the same sixteen fields back to null, so it must
 * come after bind, and the fragment must not touch these fields after unbinding.
 */
package com.jallara.frou.expert.ui.consult;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jallara.frou.expert.R;

public class FragConsultDetail$$ViewBinder<T extends FragConsultDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: the quoted description names the field, and the method where one
   * applies, in the error raised when an id is missing from the source view. Each field is
   * assigned straight after its lookup, so the order follows the fields and matters only for which
   * missing id is reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
    target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
    target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
    view = finder.findRequiredView(source, R.id.iv_frag_confirm, "field 'ivFragConfirm'");
    target.ivFragConfirm = finder.castView(view, R.id.iv_frag_confirm, "field 'ivFragConfirm'");
    view = finder.findRequiredView(source, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    target.txtFragConfirm = finder.castView(view, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    view = finder.findRequiredView(source, R.id.xrv_consult_msg_contents, "field 'xrvConsultMsgContents'");
    target.xrvConsultMsgContents = finder.castView(view, R.id.xrv_consult_msg_contents, "field 'xrvConsultMsgContents'");
    view = finder.findRequiredView(source, R.id.et_text_content, "field 'etTextContent'");
    target.etTextContent = finder.castView(view, R.id.et_text_content, "field 'etTextContent'");
    view = finder.findRequiredView(source, R.id.iv_add_photos, "field 'ivAddPhotos'");
    target.ivAddPhotos = finder.castView(view, R.id.iv_add_photos, "field 'ivAddPhotos'");
    // The send button serves both as a field and as a click target, so its lookup description
    // names the field and the handler method.
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onBtSendClick'");
    target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
    // The debouncing listener drops further clicks until the main thread has processed the current
    // one, so a fast double tap calls onBtSendClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onBtSendClick(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.lo_send_msg_type, "field 'loSendMsgType'");
    target.loSendMsgType = finder.castView(view, R.id.lo_send_msg_type, "field 'loSendMsgType'");
    view = finder.findRequiredView(source, R.id.lo_photos, "field 'loPhotos'");
    target.loPhotos = finder.castView(view, R.id.lo_photos, "field 'loPhotos'");
    view = finder.findRequiredView(source, R.id.lo_camera, "field 'loCamera'");
    target.loCamera = finder.castView(view, R.id.lo_camera, "field 'loCamera'");
    view = finder.findRequiredView(source, R.id.lo_questionaire, "field 'loQuestionaire'");
    target.loQuestionaire = finder.castView(view, R.id.lo_questionaire, "field 'loQuestionaire'");
    view = finder.findRequiredView(source, R.id.lo_more, "field 'loMore'");
    target.loMore = finder.castView(view, R.id.lo_more, "field 'loMore'");
    view = finder.findRequiredView(source, R.id.lo_data_of_user, "field 'loDataOfUser'");
    target.loDataOfUser = finder.castView(view, R.id.lo_data_of_user, "field 'loDataOfUser'");
    view = finder.findRequiredView(source, R.id.lo_end_consult, "field 'loEndConsult'");
    target.loEndConsult = finder.castView(view, R.id.lo_end_consult, "field 'loEndConsult'");
  }

  /**
   * Only the field references are cleared. The click listener set in bind stays on the button view
   * itself.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.xrvConsultMsgContents = null;
    target.etTextContent = null;
    target.ivAddPhotos = null;
    target.btSend = null;
    target.loSendMsgType = null;
    target.loPhotos = null;
    target.loCamera = null;
    target.loQuestionaire = null;
    target.loMore = null;
    target.loDataOfUser = null;
    target.loEndConsult = null;
  }
}
