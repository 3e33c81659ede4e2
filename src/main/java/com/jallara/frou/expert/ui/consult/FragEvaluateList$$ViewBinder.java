/*
 * Connects the view fields of FragEvaluateList to the views in its layout, and later clears them.
 * bind looks up twelve ids under source, casts each view to its field's declared type and stores
 * it on target. unbind sets the same twelve fields back to null. ButterKnife.bind in onViewCreated
 * reaches bind, and ButterKnife.unbind in onDestroyView reaches unbind, so the fields hold views
 * only between those two calls.
 */
package com.jallara.frou.expert.ui.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class FragEvaluateList$$ViewBinder<T extends FragEvaluateList> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and finder resolves each id inside it; the
   * one view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted field text
    // goes into that error, so a layout that drops an id fails at bind time instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    // castView converts the view to the field's type, ImageView here; if the layout holds another
    // view type under this id, bind throws.
    target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
    target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
    target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
    view = finder.findRequiredView(source, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    target.txtFragConfirm = finder.castView(view, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    // The three empty-state views are bound here even though the fragment shows them only when a
    // loaded list comes back empty.
    view = finder.findRequiredView(source, R.id.lo_emtry, "field 'loEmtry'");
    target.loEmtry = finder.castView(view, R.id.lo_emtry, "field 'loEmtry'");
    view = finder.findRequiredView(source, R.id.iv_emtry, "field 'ivEmtry'");
    target.ivEmtry = finder.castView(view, R.id.iv_emtry, "field 'ivEmtry'");
    view = finder.findRequiredView(source, R.id.tv_emtry, "field 'tvEmtry'");
    target.tvEmtry = finder.castView(view, R.id.tv_emtry, "field 'tvEmtry'");
    view = finder.findRequiredView(source, R.id.rv_evaluate_list, "field 'rvEvaluateList'");
    target.rvEvaluateList = finder.castView(view, R.id.rv_evaluate_list, "field 'rvEvaluateList'");
    view = finder.findRequiredView(source, R.id.bt_total_comment, "field 'btTotalComment'");
    target.btTotalComment = finder.castView(view, R.id.bt_total_comment, "field 'btTotalComment'");
    view = finder.findRequiredView(source, R.id.bt_good_comment, "field 'btGoodComment'");
    target.btGoodComment = finder.castView(view, R.id.bt_good_comment, "field 'btGoodComment'");
    view = finder.findRequiredView(source, R.id.bt_normal_comment, "field 'btNormalComment'");
    target.btNormalComment = finder.castView(view, R.id.bt_normal_comment, "field 'btNormalComment'");
    view = finder.findRequiredView(source, R.id.bt_bad_comment, "field 'btBadComment'");
    target.btBadComment = finder.castView(view, R.id.bt_bad_comment, "field 'btBadComment'");
  }

  @Override public void unbind(T target) {
    // Each field set in bind gets a matching null here; a field added to bind without one would
    // keep a destroyed view reachable from the fragment.
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.txtFragConfirm = null;
    target.loEmtry = null;
    target.ivEmtry = null;
    target.tvEmtry = null;
    target.rvEvaluateList = null;
    target.btTotalComment = null;
    target.btGoodComment = null;
    target.btNormalComment = null;
    target.btBadComment = null;
  }
}
