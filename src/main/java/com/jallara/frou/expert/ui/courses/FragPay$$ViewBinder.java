/*
 * Connects FragPay's eleven view fields to its layout: the title bar's back, title and confirm
 * views, the two payment-option rows with their check icons, and the decline and pay buttons. bind
 * looks each one up by ID in the source and casts it to the field's type. unbind nulls the same
 * fields so none outlive the fragment's view.
 */
package com.jallara.frou.expert.ui.courses;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class FragPay$$ViewBinder<T extends FragPay> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the ID is absent from the layout, with the field name in the message.
    // A layout missing any of these views therefore fails at bind time rather than at first use.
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
    // These four views back the payment choice: tapping a row changes payType and swaps the two
    // check icons.
    view = finder.findRequiredView(source, R.id.lo_weixin_pay, "field 'loWeixinPay'");
    target.loWeixinPay = finder.castView(view, R.id.lo_weixin_pay, "field 'loWeixinPay'");
    view = finder.findRequiredView(source, R.id.iv_pay_type_weixin_select, "field 'ivPayTypeWeixinSelect'");
    target.ivPayTypeWeixinSelect = finder.castView(view, R.id.iv_pay_type_weixin_select, "field 'ivPayTypeWeixinSelect'");
    view = finder.findRequiredView(source, R.id.lo_apaiy_pay, "field 'loApaiyPay'");
    target.loApaiyPay = finder.castView(view, R.id.lo_apaiy_pay, "field 'loApaiyPay'");
    view = finder.findRequiredView(source, R.id.iv_pay_type_apaiy_select, "field 'ivPayTypeApaiySelect'");
    target.ivPayTypeApaiySelect = finder.castView(view, R.id.iv_pay_type_apaiy_select, "field 'ivPayTypeApaiySelect'");
    // The decline button shares the back listener, while the pay button starts the order request.
    view = finder.findRequiredView(source, R.id.bt_not_to_signup, "field 'btNotToSignup'");
    target.btNotToSignup = finder.castView(view, R.id.bt_not_to_signup, "field 'btNotToSignup'");
    view = finder.findRequiredView(source, R.id.bt_to_pay, "field 'btToPay'");
    target.btToPay = finder.castView(view, R.id.bt_to_pay, "field 'btToPay'");
  }

  @Override public void unbind(T target) {
    // Must clear exactly the fields bind set; a field added to bind but not here would keep its
    // view after unbind.
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.loWeixinPay = null;
    target.ivPayTypeWeixinSelect = null;
    target.loApaiyPay = null;
    target.ivPayTypeApaiySelect = null;
    target.btNotToSignup = null;
    target.btToPay = null;
  }
}
