/*
 * Connects FragAddAppointmentTime's annotated fields to the views of its layout and routes clicks
 * on bt_confirm to onBtConfirmClick. bind runs when the fragment binds its view, and unbind runs
 * when it releases it.
 */
package com.jallara.frou.expert.ui.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class FragAddAppointmentTime$$ViewBinder<T extends FragAddAppointmentTime> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, and castView fails if the view is not of the field's type, so layout and fields must
    // agree.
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
    view = finder.findRequiredView(source, R.id.lo_appoint_date, "field 'loAppointDate'");
    target.loAppointDate = finder.castView(view, R.id.lo_appoint_date, "field 'loAppointDate'");
    view = finder.findRequiredView(source, R.id.tv_appoint_date, "field 'tvAppointDate'");
    target.tvAppointDate = finder.castView(view, R.id.tv_appoint_date, "field 'tvAppointDate'");
    view = finder.findRequiredView(source, R.id.lo_appoint_time, "field 'loAppointTime'");
    target.loAppointTime = finder.castView(view, R.id.lo_appoint_time, "field 'loAppointTime'");
    view = finder.findRequiredView(source, R.id.tv_appoint_time, "field 'tvAppointTime'");
    target.tvAppointTime = finder.castView(view, R.id.tv_appoint_time, "field 'tvAppointTime'");
    // The confirm button is looked up only to attach the listener; it is not kept in a field.
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onBtConfirmClick'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not call onBtConfirmClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtConfirmClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound view lets the fragment drop its view references after onDestroyView.
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.loAppointDate = null;
    target.tvAppointDate = null;
    target.loAppointTime = null;
    target.tvAppointTime = null;
  }
}
