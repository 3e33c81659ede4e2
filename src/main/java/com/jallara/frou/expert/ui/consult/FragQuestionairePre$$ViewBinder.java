/*
 * Connects the four view fields of FragQuestionairePre (back icon, back text, title and question
 * list) to views in its layout, and later sets them back to null. bind is reached through
 * ButterKnife.bind in onViewCreated and unbind through ButterKnife.unbind in onDestroyView.
 */
package com.jallara.frou.expert.ui.consult;

import android.view.View;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class FragQuestionairePre$$ViewBinder<T extends FragQuestionairePre> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks this id, so layout
    // mismatches show up at bind time.
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
    target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
    target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
    view = finder.findRequiredView(source, R.id.rv_question_list, "field 'rvQuestionList'");
    // castView converts to RecyclerView; if the layout holds a different view type under this id,
    // bind throws.
    target.rvQuestionList = finder.castView(view, R.id.rv_question_list, "field 'rvQuestionList'");
  }

  @Override public void unbind(T target) {
    // Each field bound above is nulled here, so no view stays reachable after onDestroyView.
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.rvQuestionList = null;
  }
}
