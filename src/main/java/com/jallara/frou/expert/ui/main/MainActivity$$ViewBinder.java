/*
 * Connects MainActivity's annotated view fields and tab click handlers to the inflated layout.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on target. The three tab containers also get a click listener that calls the matching
 * activity method. unbind sets every bound field back to null, so the fields are only usable
 * between bind and unbind, and bind must run after the layout exists.
 */
package com.jallara.frou.expert.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description text when the id is absent from source, so
    // every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    view = finder.findRequiredView(source, R.id.lo_main_foot_tab, "field 'loMainFootTab'");
    target.loMainFootTab = finder.castView(view, R.id.lo_main_foot_tab, "field 'loMainFootTab'");
    // This view is both stored in a field and given the click handler, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.main_tab_consult, "field 'mainTabConsult' and method 'onMainTabConsultClick'");
    target.mainTabConsult = finder.castView(view, R.id.main_tab_consult, "field 'mainTabConsult'");
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // fast double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTabConsultClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_consult, "field 'ivTabConsult'");
    target.ivTabConsult = finder.castView(view, R.id.iv_tab_consult, "field 'ivTabConsult'");
    view = finder.findRequiredView(source, R.id.tv_tab_consult, "field 'tvTabConsult'");
    target.tvTabConsult = finder.castView(view, R.id.tv_tab_consult, "field 'tvTabConsult'");
    view = finder.findRequiredView(source, R.id.main_tab_course, "field 'mainTabCourse' and method 'onMainTabCourseClick'");
    target.mainTabCourse = finder.castView(view, R.id.main_tab_course, "field 'mainTabCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTabCourseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_course, "field 'ivTabCourse'");
    target.ivTabCourse = finder.castView(view, R.id.iv_tab_course, "field 'ivTabCourse'");
    view = finder.findRequiredView(source, R.id.tv_tab_course, "field 'tvTabCourse'");
    target.tvTabCourse = finder.castView(view, R.id.tv_tab_course, "field 'tvTabCourse'");
    view = finder.findRequiredView(source, R.id.main_tab_mine, "field 'mainTabMine' and method 'onMainTabMineClick'");
    target.mainTabMine = finder.castView(view, R.id.main_tab_mine, "field 'mainTabMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainTabMineClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_mine, "field 'ivTabMine'");
    target.ivTabMine = finder.castView(view, R.id.iv_tab_mine, "field 'ivTabMine'");
    view = finder.findRequiredView(source, R.id.tv_tab_mine, "field 'tvTabMine'");
    target.tvTabMine = finder.castView(view, R.id.tv_tab_mine, "field 'tvTabMine'");
  }

  /**
   * After this runs, code that still reaches these fields, such as showLoMainFootTab, has to check
   * them for null first.
   */
  @Override public void unbind(T target) {
    target.mainContainer = null;
    target.loMainFootTab = null;
    target.mainTabConsult = null;
    target.ivTabConsult = null;
    target.tvTabConsult = null;
    target.mainTabCourse = null;
    target.ivTabCourse = null;
    target.tvTabCourse = null;
    target.mainTabMine = null;
    target.ivTabMine = null;
    target.tvTabMine = null;
  }
}
