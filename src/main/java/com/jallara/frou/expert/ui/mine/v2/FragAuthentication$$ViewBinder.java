/*
 * Looks up sixteen views of a FragAuthentication from a source view and stores each one in the
 * matching field. It also clears those fields again. bind runs when the fragment's view is ready
 * and unbind runs when that view is torn down. Between those two calls every field holds a live
 * view; after unbind every field is null.
 */
package com.jallara.frou.expert.ui.mine.v2;

import android.view.View;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

/**
 * The type parameter lets this binder fill any FragAuthentication or subclass. The fields are
 * package-private in that class, so this binder must stay in the same package.
 */
public class FragAuthentication$$ViewBinder<T extends com.jallara.frou.expert.ui.mine.v2.FragAuthentication> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is missing from the inflated layout, so every one
    // of these ids must exist in that layout. The quoted field name only labels the error.
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    // castView turns the found view into the field's declared type, such as ImageView or EditText.
    // If the layout uses an incompatible widget under this id, the bind fails here instead of
    // later.
    target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
    target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
    target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
    view = finder.findRequiredView(source, R.id.iv_frag_confirm, "field 'ivFragConfirm'");
    target.ivFragConfirm = finder.castView(view, R.id.iv_frag_confirm, "field 'ivFragConfirm'");
    view = finder.findRequiredView(source, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    target.txtFragConfirm = finder.castView(view, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    view = finder.findRequiredView(source, R.id.lo_protrait, "field 'loProtrait'");
    target.loProtrait = finder.castView(view, R.id.lo_protrait, "field 'loProtrait'");
    view = finder.findRequiredView(source, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    target.ivExpertPortrait = finder.castView(view, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'tvExpertName'");
    target.tvExpertName = finder.castView(view, R.id.tv_expert_name, "field 'tvExpertName'");
    view = finder.findRequiredView(source, R.id.lo_sex, "field 'loSex'");
    target.loSex = finder.castView(view, R.id.lo_sex, "field 'loSex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.et_introduction, "field 'etIntroduction'");
    target.etIntroduction = finder.castView(view, R.id.et_introduction, "field 'etIntroduction'");
    view = finder.findRequiredView(source, R.id.et_invitationCode, "field 'etInvitationCode'");
    target.etInvitationCode = finder.castView(view, R.id.et_invitationCode, "field 'etInvitationCode'");
    view = finder.findRequiredView(source, R.id.iv_cert, "field 'ivCert'");
    target.ivCert = finder.castView(view, R.id.iv_cert, "field 'ivCert'");
    view = finder.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront'");
    target.ivIdCardFront = finder.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'");
    view = finder.findRequiredView(source, R.id.iv_id_card_opposite, "field 'ivIdCardOpposite'");
    target.ivIdCardOpposite = finder.castView(view, R.id.iv_id_card_opposite, "field 'ivIdCardOpposite'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the references to the destroyed view tree. Any code that
    // touches these fields after unbind will see null.
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.loProtrait = null;
    target.ivExpertPortrait = null;
    target.tvExpertName = null;
    target.loSex = null;
    target.tvSex = null;
    target.etIntroduction = null;
    target.etInvitationCode = null;
    target.ivCert = null;
    target.ivIdCardFront = null;
    target.ivIdCardOpposite = null;
    target.btConfirm = null;
  }
}
