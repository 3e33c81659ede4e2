/*
 * Connects the feedback-and-help fragment's annotated view fields to the views in its inflated
 * layout, and clears them again. bind looks up each id through the Finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same eight fields back to
 * null. bind has to run once the layout exists and before the fragment reads any field.
 */
package com.jallara.frou.expert.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class FragFeedBackAndHelp$$ViewBinder<T extends FragFeedBackAndHelp> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the layout. The quoted description names the
   * field in that error, so a layout missing any of these eight ids fails at bind time instead of
   * leaving a null field.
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
    view = finder.findRequiredView(source, R.id.sv_search, "field 'svSearch'");
    target.svSearch = finder.castView(view, R.id.sv_search, "field 'svSearch'");
    view = finder.findRequiredView(source, R.id.rv_question_hot, "field 'rvQuestionHot'");
    target.rvQuestionHot = finder.castView(view, R.id.rv_question_hot, "field 'rvQuestionHot'");
    view = finder.findRequiredView(source, R.id.lo_tofeedback, "field 'loTofeedback'");
    target.loTofeedback = finder.castView(view, R.id.lo_tofeedback, "field 'loTofeedback'");
  }

  /**
   * Only the field references are dropped, which leaves the target holding no views once its view
   * hierarchy is gone.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.svSearch = null;
    target.rvQuestionHot = null;
    target.loTofeedback = null;
  }
}
