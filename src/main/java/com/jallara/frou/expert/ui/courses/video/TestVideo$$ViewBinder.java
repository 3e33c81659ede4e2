/*
 * Binds TestVideo's btn field to the R.id.btn view; findRequiredView throws if that view is
 * absent, and unbind clears the field so it no longer references the view.
 */
package com.jallara.frou.expert.ui.courses.video;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class TestVideo$$ViewBinder<T extends TestVideo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override public void unbind(T target) {
    target.btn = null;
  }
}
