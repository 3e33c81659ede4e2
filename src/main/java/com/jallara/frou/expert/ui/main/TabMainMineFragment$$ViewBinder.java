/*
 * Wires a TabMainMineFragment to its inflated layout. bind looks up each view by resource id,
 * casts it to the field's type and stores it on the fragment, then attaches a click listener that
 * forwards the edit button to onBtEditInfoClick. unbind clears the same fields afterwards. The
 * fragment calls bind right after its view exists and unbind when that view is destroyed, so the
 * fields hold views only between those two calls.
 */
package com.jallara.frou.expert.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class TabMainMineFragment$$ViewBinder<T extends com.jallara.frou.expert.ui.main.TabMainMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id or a view of the wrong type stops binding with an error
   * whose text names the field, so the layout and the field declarations must stay in step. Fields
   * are assigned in declaration order, so a failure leaves the later fields unset.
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
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'tvExpertName'");
    target.tvExpertName = finder.castView(view, R.id.tv_expert_name, "field 'tvExpertName'");
    view = finder.findRequiredView(source, R.id.iv_expert_sex, "field 'ivExpertSex'");
    target.ivExpertSex = finder.castView(view, R.id.iv_expert_sex, "field 'ivExpertSex'");
    view = finder.findRequiredView(source, R.id.tv_expert_lever, "field 'tvExpertLever'");
    target.tvExpertLever = finder.castView(view, R.id.tv_expert_lever, "field 'tvExpertLever'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    target.ivExpertPortrait = finder.castView(view, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    view = finder.findRequiredView(source, R.id.tv_workunit, "field 'tvWorkunit'");
    target.tvWorkunit = finder.castView(view, R.id.tv_workunit, "field 'tvWorkunit'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_department, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    view = finder.findRequiredView(source, R.id.iv_expert_top, "field 'ivExpertTop'");
    target.ivExpertTop = finder.castView(view, R.id.iv_expert_top, "field 'ivExpertTop'");
    // The edit button is not kept in a field; only its listener holds the target, which is why
    // unbind has nothing to clear for it. The debouncing listener drops further clicks until the
    // current one has been handled, so rapid repeated taps do not each call the handler.
    view = finder.findRequiredView(source, R.id.bt_edit_info, "method 'onBtEditInfoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBtEditInfoClick();
        }
      });
  }

  /**
   * Nulls every field that bind assigned, so the fragment stops referring to the destroyed views;
   * the click listener stays on the edit button view itself.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.tvExpertName = null;
    target.ivExpertSex = null;
    target.tvExpertLever = null;
    target.tvBirthday = null;
    target.tvPhone = null;
    target.ivExpertPortrait = null;
    target.tvWorkunit = null;
    target.tvDepartment = null;
    target.tvIntroduction = null;
    target.ivExpertTop = null;
  }
}
