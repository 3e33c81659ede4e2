/*
 * Connects TabMainCourseFragment's annotated view fields to the inflated layout and releases them
 * again. bind looks up each view by id in the source, stops with an error if one is absent, casts
 * it to the field's type and stores it on the target; each description string names the field for
 * that error. unbind sets the same seven fields back to null, and the fragment calls it when its
 * view is torn down, so view code that runs after that must check for null.
 */
package com.jallara.frou.expert.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.view.banner.ImageCycleView;

public class TabMainCourseFragment$$ViewBinder<T extends com.jallara.frou.expert.ui.main.TabMainCourseFragment> implements ButterKnife.ViewBinder<T> {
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
    // This id also backs the onUpload click handler, so its description names both the field and
    // the method.
    view = finder.findRequiredView(source, R.id.img_upload, "field 'img_upload' and method 'onUpload'");
    target.img_upload = finder.castView(view, R.id.img_upload, "field 'img_upload'");
    // The debouncing listener passes the tapped view on to onUpload and drops rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onUpload(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_banner, "field 'idBanner'");
    target.idBanner = finder.castView(view, R.id.id_banner, "field 'idBanner'");
    view = finder.findRequiredView(source, R.id.rv_courseList, "field 'rvCourseList'");
    target.rvCourseList = finder.castView(view, R.id.rv_courseList, "field 'rvCourseList'");
  }

  /**
   * Clears the fields in the same order bind set them and touches nothing else on the target.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.txtFragConfirm = null;
    target.img_upload = null;
    target.idBanner = null;
    target.rvCourseList = null;
  }
}
