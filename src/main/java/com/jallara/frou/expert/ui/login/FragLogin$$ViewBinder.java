/*
 * Looks up each login-screen view by resource id from the given source, casts it to its field's
 * type and stores it in the matching FragLogin field. unbind later clears those same ten fields.
 * bind must run before any of the fields are used.
 */
package com.jallara.frou.expert.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class FragLogin$$ViewBinder<T extends FragLogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_forget_key, "field 'tvForgetKey'");
    target.tvForgetKey = finder.castView(view, R.id.tv_forget_key, "field 'tvForgetKey'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view = finder.findRequiredView(source, R.id.tv_guest, "field 'tvGuest'");
    target.tvGuest = finder.castView(view, R.id.tv_guest, "field 'tvGuest'");
  }

  /**
   * Sets back to null every field that bind filled. After this the target's view fields must not
   * be touched until bind runs again, or they throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.txtFragConfirm = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvForgetKey = null;
    target.tvRegister = null;
    target.btLogin = null;
    target.tvGuest = null;
  }
}
