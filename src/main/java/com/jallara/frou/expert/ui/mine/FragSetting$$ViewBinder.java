/*
 * Wires the settings screen's views into a FragSetting. bind finds each view by id in the given
 * source, casts it to the type of the matching field on the target and stores it, then connects
 * the exit button to the fragment's handler. FragSetting calls bind through ButterKnife.bind once
 * its view exists, and unbind through ButterKnife.unbind when that view is destroyed, so the
 * fields can only be used between those two calls. The fields are package-private on FragSetting,
 * so this class has to stay in the same package.
 */
package com.jallara.frou.expert.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class FragSetting$$ViewBinder<T extends com.jallara.frou.expert.ui.mine.FragSetting> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup fails with an error naming the quoted field or method when the id is
    // missing from the layout. A removed or renamed view therefore shows up at bind time rather
    // than as a null later.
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
    view = finder.findRequiredView(source, R.id.switch_new_message_tip, "field 'switchNewMessageTip'");
    target.switchNewMessageTip = finder.castView(view, R.id.switch_new_message_tip, "field 'switchNewMessageTip'");
    view = finder.findRequiredView(source, R.id.tgb_new_message_tip, "field 'tgbNewMessageTip'");
    target.tgbNewMessageTip = finder.castView(view, R.id.tgb_new_message_tip, "field 'tgbNewMessageTip'");
    view = finder.findRequiredView(source, R.id.switch_sound, "field 'switchSound'");
    target.switchSound = finder.castView(view, R.id.switch_sound, "field 'switchSound'");
    view = finder.findRequiredView(source, R.id.tgb_sound, "field 'tgbSound'");
    target.tgbSound = finder.castView(view, R.id.tgb_sound, "field 'tgbSound'");
    view = finder.findRequiredView(source, R.id.switch_shock, "field 'switchShock'");
    target.switchShock = finder.castView(view, R.id.switch_shock, "field 'switchShock'");
    view = finder.findRequiredView(source, R.id.tgb_shock, "field 'tgbShock'");
    target.tgbShock = finder.castView(view, R.id.tgb_shock, "field 'tgbShock'");
    view = finder.findRequiredView(source, R.id.lo_feedback, "field 'loFeedback'");
    target.loFeedback = finder.castView(view, R.id.lo_feedback, "field 'loFeedback'");
    view = finder.findRequiredView(source, R.id.lo_aboutus, "field 'loAboutus'");
    target.loAboutus = finder.castView(view, R.id.lo_aboutus, "field 'loAboutus'");
    view = finder.findRequiredView(source, R.id.lo_no_noti, "field 'loNoNoti'");
    target.loNoNoti = finder.castView(view, R.id.lo_no_noti, "field 'loNoNoti'");
    // The exit button gets no field; it is looked up only to attach a click listener that forwards
    // to onBtExitClick. The debouncing listener drops a click that arrives while another is still
    // being handled, so a quick double tap does not open two dialogs.
    view = finder.findRequiredView(source, R.id.bt_exit, "method 'onBtExitClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBtExitClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same fourteen fields that bind set, so the fragment stops holding views from a
    // destroyed layout.
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.switchNewMessageTip = null;
    target.tgbNewMessageTip = null;
    target.switchSound = null;
    target.tgbSound = null;
    target.switchShock = null;
    target.tgbShock = null;
    target.loFeedback = null;
    target.loAboutus = null;
    target.loNoNoti = null;
  }
}
