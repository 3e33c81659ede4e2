/*
 * Connects FragConsultList's annotated fields to the views of its layout when the fragment binds,
 * and nulls them again on unbind. It attaches no click listeners.
 */
package com.jallara.frou.expert.ui.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

/**
 * Each assignment writes a fragment field by name, so the fields and this class must change
 * together.
 */
public class FragConsultList$$ViewBinder<T extends FragConsultList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing from the layout, and the
    // cast fails if the view type differs from the field's.
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
    target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
    target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
    view = finder.findRequiredView(source, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    target.txtFragConfirm = finder.castView(view, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    view = finder.findRequiredView(source, R.id.lo_emtry, "field 'loEmtry'");
    target.loEmtry = finder.castView(view, R.id.lo_emtry, "field 'loEmtry'");
    view = finder.findRequiredView(source, R.id.iv_emtry, "field 'ivEmtry'");
    target.ivEmtry = finder.castView(view, R.id.iv_emtry, "field 'ivEmtry'");
    view = finder.findRequiredView(source, R.id.tv_emtry, "field 'tvEmtry'");
    target.tvEmtry = finder.castView(view, R.id.tv_emtry, "field 'tvEmtry'");
    // The list view gets its layout manager and adapter later, in the fragment's initListView,
    // after binding.
    view = finder.findRequiredView(source, R.id.rv_sleep_consult, "field 'rvSleepConsult'");
    target.rvSleepConsult = finder.castView(view, R.id.rv_sleep_consult, "field 'rvSleepConsult'");
    view = finder.findRequiredView(source, R.id.lo_no_record, "field 'loNoRecord'");
    target.loNoRecord = finder.castView(view, R.id.lo_no_record, "field 'loNoRecord'");
  }

  @Override
  public void unbind(T target) {
    // Called from the fragment's onDestroyView, so these fields keep no views alive past the
    // fragment's view hierarchy.
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.txtFragConfirm = null;
    target.loEmtry = null;
    target.ivEmtry = null;
    target.tvEmtry = null;
    target.rvSleepConsult = null;
    target.loNoRecord = null;
  }
}
