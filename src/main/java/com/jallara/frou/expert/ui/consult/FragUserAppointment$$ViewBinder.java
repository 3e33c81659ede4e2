/*
 * Binds the nine view fields of a FragUserAppointment to views looked up by resource id, and
 * attaches the click handler for the set-time button. bind finds each view in source, casts it to
 * the field's type and stores it on target. For the button it stores no field; it only registers a
 * listener that forwards to onBtSetAppointTimeClick. unbind nulls the nine fields and leaves the
 * listener on the button view. Calls pair up: bind once the layout exists, and unbind when its
 * views go away.
 */
package com.jallara.frou.expert.ui.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

// Generated code from Butter Knife. Do not modify!
public class FragUserAppointment$$ViewBinder<T extends FragUserAppointment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field or method in quotes if the id is missing
    // or, for fields, if the view has the wrong type.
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
    view = finder.findRequiredView(source, R.id.rv_appointment, "field 'rvAppointment'");
    target.rvAppointment = finder.castView(view, R.id.rv_appointment, "field 'rvAppointment'");
    // The button is looked up only to receive a listener; the quoted method name appears only in a
    // failure message.
    view = finder.findRequiredView(source, R.id.bt_set_appoint_time, "method 'onBtSetAppointTimeClick'");
    // Butter Knife's debouncing listener drops repeated clicks that arrive before the first one
    // has been handled, so a double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtSetAppointTimeClick();
      }
    });
  }

  /**
   * The button has no field, so there is nothing to clear for it here.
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
    target.rvAppointment = null;
  }
}
