/*
 * Fills the FragAboutUs view fields from a layout and clears them again. bind looks up six views
 * by id and casts each to its field's type. unbind sets the same six fields to null, so the
 * fragment stops holding views once its layout is gone.
 */
package com.jallara.frou.expert.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class FragAboutUs$$ViewBinder<T extends com.jallara.frou.expert.ui.mine.FragAboutUs> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    // castView checks the found view against the field's type, so a layout element of the wrong
    // class fails here, at bind time.
    target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
    target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
    target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
    view = finder.findRequiredView(source, R.id.iv_frag_confirm, "field 'ivFragConfirm'");
    target.ivFragConfirm = finder.castView(view, R.id.iv_frag_confirm, "field 'ivFragConfirm'");
    view = finder.findRequiredView(source, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    target.txtFragConfirm = finder.castView(view, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.tvVersion = null;
  }
}
