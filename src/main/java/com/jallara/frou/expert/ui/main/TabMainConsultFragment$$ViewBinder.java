/*
 * Connects TabMainConsultFragment to its inflated layout. bind looks up each view by id and stores
 * it in the fragment's matching field. For the banner and the six menu rows, it also installs a
 * click listener that calls the fragment method of the same name. The fragment calls bind through
 * ButterKnife.bind in onViewCreated and unbind through ButterKnife.unbind in onDestroyView, so the
 * fields hold views only between those two calls.
 */
package com.jallara.frou.expert.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class TabMainConsultFragment$$ViewBinder<T extends com.jallara.frou.expert.ui.main.TabMainConsultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than view, so
    // reassigning view afterwards does not change which method a click calls.
    View view;
    // findRequiredView throws with the given description if the id is absent from source, so every
    // view here must exist in the layout; the text names both the field and the click method that
    // rely on it.
    view = finder.findRequiredView(source, R.id.iv_expert_banner, "field 'ivExpertBanner' and method 'ivExpertBanner'");
    // castView casts to the field's declared type, here ImageView, and fails with the description
    // when the found view is of another type.
    target.ivExpertBanner = finder.castView(view, R.id.iv_expert_banner, "field 'ivExpertBanner'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable
    // step posted by the first click has run on the main thread, so a fast double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivExpertBanner();
      }
    });
    view = finder.findRequiredView(source, R.id.lo_appointment, "field 'loAppointment' and method 'loAppointment'");
    target.loAppointment = finder.castView(view, R.id.lo_appointment, "field 'loAppointment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loAppointment();
      }
    });
    view = finder.findRequiredView(source, R.id.lo_consult, "field 'loConsult' and method 'loConsult'");
    target.loConsult = finder.castView(view, R.id.lo_consult, "field 'loConsult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loConsult();
      }
    });
    view = finder.findRequiredView(source, R.id.lo_evaluate, "field 'loEvaluate' and method 'loEvaluate'");
    target.loEvaluate = finder.castView(view, R.id.lo_evaluate, "field 'loEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loEvaluate();
      }
    });
    view = finder.findRequiredView(source, R.id.lo_manage, "field 'loManage' and method 'loManage'");
    target.loManage = finder.castView(view, R.id.lo_manage, "field 'loManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loManage();
      }
    });
    // These four title-bar views and the three red dots below are bound as fields only, with no
    // click handler; the fragment shows or hides them itself.
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
    target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
    target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
    view = finder.findRequiredView(source, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    target.txtFragConfirm = finder.castView(view, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    view = finder.findRequiredView(source, R.id.iv_red_point_appointment, "field 'ivRedPointAppointment'");
    target.ivRedPointAppointment = finder.castView(view, R.id.iv_red_point_appointment, "field 'ivRedPointAppointment'");
    view = finder.findRequiredView(source, R.id.iv_red_point_consult, "field 'ivRedPointConsult'");
    target.ivRedPointConsult = finder.castView(view, R.id.iv_red_point_consult, "field 'ivRedPointConsult'");
    view = finder.findRequiredView(source, R.id.iv_red_point_eva, "field 'ivRedPointEva'");
    target.ivRedPointEva = finder.castView(view, R.id.iv_red_point_eva, "field 'ivRedPointEva'");
    view = finder.findRequiredView(source, R.id.lo_questionaire, "field 'loQuestionaire' and method 'loQuestionaire'");
    target.loQuestionaire = finder.castView(view, R.id.lo_questionaire, "field 'loQuestionaire'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loQuestionaire();
      }
    });
    view = finder.findRequiredView(source, R.id.lo_more, "field 'loMore' and method 'loMore'");
    target.loMore = finder.castView(view, R.id.lo_more, "field 'loMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loMore();
      }
    });
  }

  /**
   * Nulls every field set in bind so the fragment keeps no reference to views of a destroyed
   * layout; the fields must not be used again until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.ivExpertBanner = null;
    target.loAppointment = null;
    target.loConsult = null;
    target.loEvaluate = null;
    target.loManage = null;
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.txtFragConfirm = null;
    target.ivRedPointAppointment = null;
    target.ivRedPointConsult = null;
    target.ivRedPointEva = null;
    target.loQuestionaire = null;
    target.loMore = null;
  }
}
