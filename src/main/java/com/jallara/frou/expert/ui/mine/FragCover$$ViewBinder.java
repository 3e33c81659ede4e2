/*
 * Connects the FragCover view fields to its layout and later releases them. bind finds six views
 * by id, including the RecyclerView for the cover grid, and fails with the quoted field name if
 * one is missing. unbind nulls the same six fields.
 */
package com.jallara.frou.expert.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class FragCover$$ViewBinder<T extends com.jallara.frou.expert.ui.mine.FragCover> implements ButterKnife.ViewBinder<T> {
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
    // rvCoverList must be bound before FragCover.initView sets its layout manager and adapter,
    // which is why FragCover calls bind first.
    view = finder.findRequiredView(source, R.id.rv_cover_list, "field 'rvCoverList'");
    target.rvCoverList = finder.castView(view, R.id.rv_cover_list, "field 'rvCoverList'");
  }

  /**
   * Only view references are dropped here. FragCover's own adapter field is left as it is.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.rvCoverList = null;
  }
}
