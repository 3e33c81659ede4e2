/*
 * Binds the six view fields of FragUserAgreement from an inflated view tree and releases them
 * again. bind looks each id up through the Finder, which throws with the quoted field description
 * when a required view is absent, then casts the view to the field's declared type. unbind nulls
 * the same six fields. FragUserAgreement drives both, binding in onViewCreated and unbinding in
 * onDestroyView.
 */
package com.jallara.frou.expert.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

public class FragUserAgreement$$ViewBinder<T extends FragUserAgreement> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a lookup and a cast, so a layout missing an id, or holding a view of another
   * type, fails here rather than at first use.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.webview_userAgreement, "field 'webviewUserAgreement'");
    target.webviewUserAgreement = finder.castView(view, R.id.webview_userAgreement, "field 'webviewUserAgreement'");
  }

  /**
   * Dropping the view references after the fragment's view is destroyed stops the fragment from
   * holding the old view tree alive.
   */
  @Override public void unbind(T target) {
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.ivFragConfirm = null;
    target.txtFragConfirm = null;
    target.webviewUserAgreement = null;
  }
}
