/*
 * Binds the eight view fields of a FragSetAppointmentTime to views looked up by resource id in the
 * inflated layout, and clears them again. bind finds each view in source and casts it to the
 * field's declared type. unbind sets all eight fields back to null, so the fragment holds no views
 * after its hierarchy is dropped. The two calls pair up: bind once the layout exists, and unbind
 * when its views are destroyed.
 */
package com.jallara.frou.expert.ui.consult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

// Generated code from Butter Knife. Do not modify!
public class FragSetAppointmentTime$$ViewBinder<T extends FragSetAppointmentTime> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through Butter Knife's Finder, which fails with an error naming the field if
   * the id is missing from source or the view has the wrong type. The quoted field name is only
   * used in that message.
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
    view = finder.findRequiredView(source, R.id.tv_add_appointment_time, "field 'tvAddAppointmentTime'");
    target.tvAddAppointmentTime = finder.castView(view, R.id.tv_add_appointment_time, "field 'tvAddAppointmentTime'");
    view = finder.findRequiredView(source, R.id.iv_add_appointment_time, "field 'ivAddAppointmentTime'");
    target.ivAddAppointmentTime = finder.castView(view, R.id.iv_add_appointment_time, "field 'ivAddAppointmentTime'");
    view = finder.findRequiredView(source, R.id.rv_appointment_time_list, "field 'rvAppointmentTimeList'");
    target.rvAppointmentTimeList = finder.castView(view, R.id.rv_appointment_time_list, "field 'rvAppointmentTimeList'");
  }

  /**
   * Only the fields set in bind are cleared here; no listeners were attached in bind, so there are
   * none to remove.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.tvAddAppointmentTime = null;
    target.ivAddAppointmentTime = null;
    target.rvAppointmentTimeList = null;
  }
}
