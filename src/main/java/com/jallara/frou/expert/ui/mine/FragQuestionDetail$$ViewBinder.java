/*
 * Connects the question-detail fragment's seven view fields to its layout and routes clicks on its
 * two buttons to its handler methods. bind looks up each id, casts it to the field's type and
 * stores it on the target. For the two buttons it attaches listeners instead of storing the views.
 * unbind clears only the fields.
 */
package com.jallara.frou.expert.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jallara.frou.expert.R;

public class FragQuestionDetail$$ViewBinder<T extends FragQuestionDetail> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.tv_question_title, "field 'tvQuestionTitle'");
    target.tvQuestionTitle = finder.castView(view, R.id.tv_question_title, "field 'tvQuestionTitle'");
    view = finder.findRequiredView(source, R.id.tv_question_comment, "field 'tvQuestionComment'");
    target.tvQuestionComment = finder.castView(view, R.id.tv_question_comment, "field 'tvQuestionComment'");
    // The "solved" button is never stored on the target; its view is used only to attach a
    // listener that calls onBtSlovedClick.
    view = finder.findRequiredView(source, R.id.bt_sloved, "method 'onBtSlovedClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot go back or open
    // the feedback form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtSlovedClick();
      }
    });
    // The description names the method, so a layout without this id fails at bind time with a
    // message pointing to onBtTofeedbackClick.
    view = finder.findRequiredView(source, R.id.bt_tofeedback, "method 'onBtTofeedbackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBtTofeedbackClick();
      }
    });
  }

  /**
   * Clears the seven view fields; the two listeners set in bind stay attached to their buttons.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.tvQuestionTitle = null;
    target.tvQuestionComment = null;
  }
}
