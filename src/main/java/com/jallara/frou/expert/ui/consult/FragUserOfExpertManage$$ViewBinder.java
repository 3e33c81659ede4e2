/*
 * Binds the views of the patient management fragment's layout to that fragment's fields and clears
 * them again. bind looks up each id under the given source, casts the view to the type of the
 * field it is assigned to and stores it on the target. unbind sets the same twelve fields back to
 * null. The fragment calls ButterKnife.bind in onViewCreated and ButterKnife.unbind in
 * onDestroyView, so these fields are non-null only between those two calls.
 */
package com.jallara.frou.expert.ui.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.view.SideBarView;

public class FragUserOfExpertManage$$ViewBinder<T extends FragUserOfExpertManage> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing one of these ids makes binding
   * fail with the quoted field description instead of leaving that field null. Each cast takes its
   * type from the field the result is assigned to.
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
    view = finder.findRequiredView(source, R.id.lo_emtry, "field 'loEmtry'");
    target.loEmtry = finder.castView(view, R.id.lo_emtry, "field 'loEmtry'");
    view = finder.findRequiredView(source, R.id.iv_emtry, "field 'ivEmtry'");
    target.ivEmtry = finder.castView(view, R.id.iv_emtry, "field 'ivEmtry'");
    view = finder.findRequiredView(source, R.id.tv_emtry, "field 'tvEmtry'");
    target.tvEmtry = finder.castView(view, R.id.tv_emtry, "field 'tvEmtry'");
    view = finder.findRequiredView(source, R.id.lo_collect_expert, "field 'loCollectExpert'");
    target.loCollectExpert = finder.castView(view, R.id.lo_collect_expert, "field 'loCollectExpert'");
    view = finder.findRequiredView(source, R.id.rv_expertlist, "field 'rvExpertlist'");
    target.rvExpertlist = finder.castView(view, R.id.rv_expertlist, "field 'rvExpertlist'");
    view = finder.findRequiredView(source, R.id.sideBarView, "field 'sideBarView'");
    target.sideBarView = finder.castView(view, R.id.sideBarView, "field 'sideBarView'");
    view = finder.findRequiredView(source, R.id.lo_no_collect, "field 'loNoCollect'");
    target.loNoCollect = finder.castView(view, R.id.lo_no_collect, "field 'loNoCollect'");
  }

  /**
   * Must null exactly the fields that bind sets. A field added to bind needs a matching line here,
   * or its view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.loEmtry = null;
    target.ivEmtry = null;
    target.tvEmtry = null;
    target.loCollectExpert = null;
    target.rvExpertlist = null;
    target.sideBarView = null;
    target.loNoCollect = null;
  }
}
