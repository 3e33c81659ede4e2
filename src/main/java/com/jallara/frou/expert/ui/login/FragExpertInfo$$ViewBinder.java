/*
 * Wires FragExpertInfo's nine view fields to their layout views by id and routes taps on the
 * confirm button to onBtConfirmClick. bind runs once each time the view is created, and unbind
 * undoes the field assignments, so the fragment can be bound again when its view is recreated.
 */
package com.jallara.frou.expert.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class FragExpertInfo$$ViewBinder<T extends FragExpertInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when the id is missing from the layout, and castView throws
    // when the view's class does not match the field type, so a layout change shows up at bind
    // time rather than later.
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
    view = finder.findRequiredView(source, R.id.et_work_unit, "field 'etWorkUnit'");
    target.etWorkUnit = finder.castView(view, R.id.et_work_unit, "field 'etWorkUnit'");
    view = finder.findRequiredView(source, R.id.et_department, "field 'etDepartment'");
    target.etDepartment = finder.castView(view, R.id.et_department, "field 'etDepartment'");
    view = finder.findRequiredView(source, R.id.lo_introduction, "field 'loIntroduction'");
    target.loIntroduction = finder.castView(view, R.id.lo_introduction, "field 'loIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction'");
    target.tvIntroduction = finder.castView(view, R.id.tv_introduction, "field 'tvIntroduction'");
    // The button is looked up only to attach a listener and is never stored in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onBtConfirmClick'");
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBtConfirmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.etWorkUnit = null;
    target.etDepartment = null;
    target.loIntroduction = null;
    target.tvIntroduction = null;
  }
}
