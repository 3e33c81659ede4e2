/*
 * Copies views from an inflated fragment layout into the view fields of a FragEditInfo and clears
 * them again. ButterKnife.bind(this, view) in FragEditInfo.onViewCreated finds this class by the
 * target's class name plus "$$ViewBinder" and calls bind, and ButterKnife.unbind in onDestroyView
 * calls unbind. Both methods touch the same 19 fields, so a field added to or removed from the
 * fragment must change both. The fields are assigned directly, which is why the fragment keeps
 * them package-private in this same package.
 */
package com.jallara.frou.expert.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jallara.frou.expert.R;

/**
 * The type parameter lets the same binder serve FragEditInfo subclasses, since every field it
 * touches is declared on FragEditInfo.
 */
public class FragEditInfo$$ViewBinder<T extends FragEditInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and each lookup searches under it. Every
   * view is required, so a layout that lacks any one of these ids stops binding with an error
   * naming that field rather than leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    // castView casts to the field's declared type, here ImageView, so the view type in the layout
    // must match the field or binding fails with this description.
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
    // The layout view must be a CircularImageView, the field's type in FragEditInfo, for this cast
    // to succeed.
    view = finder.findRequiredView(source, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    target.ivExpertPortrait = finder.castView(view, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'tvExpertName'");
    target.tvExpertName = finder.castView(view, R.id.tv_expert_name, "field 'tvExpertName'");
    view = finder.findRequiredView(source, R.id.lo_sex, "field 'loSex'");
    target.loSex = finder.castView(view, R.id.lo_sex, "field 'loSex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.lo_birthday, "field 'loBirthday'");
    target.loBirthday = finder.castView(view, R.id.lo_birthday, "field 'loBirthday'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.lo_expertInfo, "field 'loExpertInfo'");
    target.loExpertInfo = finder.castView(view, R.id.lo_expertInfo, "field 'loExpertInfo'");
    view = finder.findRequiredView(source, R.id.tv_expert_workUnit, "field 'tvExpertWorkUnit'");
    target.tvExpertWorkUnit = finder.castView(view, R.id.tv_expert_workUnit, "field 'tvExpertWorkUnit'");
    view = finder.findRequiredView(source, R.id.tv_expert_department, "field 'tvExpertDepartment'");
    target.tvExpertDepartment = finder.castView(view, R.id.tv_expert_department, "field 'tvExpertDepartment'");
    view = finder.findRequiredView(source, R.id.lo_expert_introduction, "field 'loExpertIntroduction'");
    target.loExpertIntroduction = finder.castView(view, R.id.lo_expert_introduction, "field 'loExpertIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_expert_introduction, "field 'tvExpertIntroduction'");
    target.tvExpertIntroduction = finder.castView(view, R.id.tv_expert_introduction, "field 'tvExpertIntroduction'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
  }

  /**
   * Nulls each bound field so the fragment holds no views after its view is destroyed; code that
   * runs later and reads these fields sees null.
   */
  @Override public void unbind(T target) {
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
    target.tvPhone = null;
    target.loBirthday = null;
    target.tvBirthday = null;
    target.loExpertInfo = null;
    target.tvExpertWorkUnit = null;
    target.tvExpertDepartment = null;
    target.loExpertIntroduction = null;
    target.tvExpertIntroduction = null;
    target.btConfirm = null;
  }
}
