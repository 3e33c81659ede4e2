/*
 * Binds the eight widget fields of TabMainMineFragment2 to views in its inflated layout and clears
 * them again. bind looks up each view by resource id in the given source and casts it to the
 * field's type. unbind nulls the same fields, so the fragment must not touch them after unbind
 * until bind runs again.
 */
package com.jallara.frou.expert.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class TabMainMineFragment2$$ViewBinder<T extends TabMainMineFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted field name is what
    // that error names; castView likewise throws if the view is not of the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    target.ivExpertPortrait = finder.castView(view, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    view = finder.findRequiredView(source, R.id.tv_autherize_status, "field 'tvAutherizeStatus'");
    target.tvAutherizeStatus = finder.castView(view, R.id.tv_autherize_status, "field 'tvAutherizeStatus'");
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'tvExpertName'");
    target.tvExpertName = finder.castView(view, R.id.tv_expert_name, "field 'tvExpertName'");
    view = finder.findRequiredView(source, R.id.tv_expert_level, "field 'tvExpertLevel'");
    target.tvExpertLevel = finder.castView(view, R.id.tv_expert_level, "field 'tvExpertLevel'");
    view = finder.findRequiredView(source, R.id.tv_to_autherize, "field 'tvToAutherize'");
    target.tvToAutherize = finder.castView(view, R.id.tv_to_autherize, "field 'tvToAutherize'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView, so the widgets of a
   * destroyed view are released.
   */
  @Override public void unbind(T target) {
    target.ivSetting = null;
    target.ivExpertPortrait = null;
    target.tvAutherizeStatus = null;
    target.tvExpertName = null;
    target.tvExpertLevel = null;
    target.tvToAutherize = null;
    target.tvIntroduction = null;
    target.ivGender = null;
  }
}
