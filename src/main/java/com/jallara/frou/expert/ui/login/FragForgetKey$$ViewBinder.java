/*
 * Fills the forgot-password fragment's view fields and wires two of its buttons, for use by the
 * binding library. bind looks up each required view id in the source, casts it to the field's type
 * and stores it on the target. It then attaches click listeners that forward to onBtGetVcodeClick
 * and onBtConfirmClick. unbind clears the same fields, so bind must run before the fragment reads
 * them.
 */
package com.jallara.frou.expert.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class FragForgetKey$$ViewBinder<T extends com.jallara.frou.expert.ui.login.FragForgetKey> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted description names the field (and method, where one is wired) in the error
    // reported when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
    target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
    target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
    view = finder.findRequiredView(source, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    target.txtFragConfirm = finder.castView(view, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_vcode, "field 'etVcode'");
    target.etVcode = finder.castView(view, R.id.et_vcode, "field 'etVcode'");
    view = finder.findRequiredView(source, R.id.et_password_new, "field 'etPasswordNew'");
    target.etPasswordNew = finder.castView(view, R.id.et_password_new, "field 'etPasswordNew'");
    view = finder.findRequiredView(source, R.id.et_password_again, "field 'etPasswordAgain'");
    target.etPasswordAgain = finder.castView(view, R.id.et_password_again, "field 'etPasswordAgain'");
    view = finder.findRequiredView(source, R.id.bt_get_vcode, "field 'btGetVcode' and method 'onBtGetVcodeClick'");
    target.btGetVcode = finder.castView(view, R.id.bt_get_vcode, "field 'btGetVcode'");
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap calls onBtGetVcodeClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtGetVcodeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onBtConfirmClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    // This follows the same pattern as the get-code button: onBtConfirmClick is called from the
    // debounced doClick, and the clicked view argument is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBtConfirmClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // These are the same ten fields that bind sets, so the fragment drops every view reference.
    // The click listeners stay attached to the views themselves.
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.txtFragConfirm = null;
    target.etPhone = null;
    target.etVcode = null;
    target.etPasswordNew = null;
    target.etPasswordAgain = null;
    target.btGetVcode = null;
    target.btConfirm = null;
  }
}
