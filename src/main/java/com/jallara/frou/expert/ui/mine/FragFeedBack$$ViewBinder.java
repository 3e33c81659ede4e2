/*
 * Binds the FragFeedBack fields to its layout and wires its submit button. bind looks up the
 * title-bar views and the three input fields by id, failing with the quoted member name if one is
 * missing. It then puts a click listener on bt_submit that calls the fragment's onBtSubmitClick.
 * unbind nulls the eight fields.
 */
package com.jallara.frou.expert.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class FragFeedBack$$ViewBinder<T extends com.jallara.frou.expert.ui.mine.FragFeedBack> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.et_deedback_comment, "field 'etDeedbackComment'");
    target.etDeedbackComment = finder.castView(view, R.id.et_deedback_comment, "field 'etDeedbackComment'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_qq, "field 'etQq'");
    target.etQq = finder.castView(view, R.id.et_qq, "field 'etQq'");
    // The submit button has no field. It is found only to attach the listener, which is why it is
    // not among the fields cleared in unbind.
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onBtSubmitClick'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // debounced, so a fast double tap reaches onBtSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // onBtSubmitClick has package access, which this class can use because it sits in the
        // fragment's package.
        target.onBtSubmitClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.etDeedbackComment = null;
    target.etPhone = null;
    target.etQq = null;
  }
}
