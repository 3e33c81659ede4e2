/*
 * Copies view references from an inflated course-detail layout into the matching fields of a
 * FragCourseDetail, and clears them again later. bind runs when the fragment's view exists. It
 * finds each view by resource id, casts it where needed and assigns it to the field of the same
 * role. unbind sets every one of those fields back to null, so the fragment keeps no view
 * references once its view is torn down. The fragment's null checks on fields such as header and
 * ptbDownload rely on this.
 */
package com.jallara.frou.expert.ui.courses;

import android.view.View;

import butterknife.ButterKnife;

import com.jallara.frou.expert.R;

/**
 * Generic over any FragCourseDetail subtype, so one binder serves the class and its subclasses. It
 * writes package-private fields directly, which is why it sits in the same package as the
 * fragment.
 */
public class FragCourseDetail$$ViewBinder<T extends com.jallara.frou.expert.ui.courses.FragCourseDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two-step pattern: findRequiredView locates the id under source,
   * then castView converts the result to the field's declared type. The quoted "field '…'" text
   * names the target in the error ButterKnife raises when a required view is missing or has the
   * wrong type, so a layout without one of these ids fails here rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup and only carries the result from the find call to
    // the cast on the next line.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.video_container, "field 'videoContainer'");
    target.videoContainer = finder.castView(view, R.id.video_container, "field 'videoContainer'");
    view = finder.findRequiredView(source, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    target.ivFragTitleBack = finder.castView(view, R.id.iv_frag_title_back, "field 'ivFragTitleBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_back, "field 'txtFragBack'");
    target.txtFragBack = finder.castView(view, R.id.txt_frag_back, "field 'txtFragBack'");
    view = finder.findRequiredView(source, R.id.txt_frag_title, "field 'txtFragTitle'");
    target.txtFragTitle = finder.castView(view, R.id.txt_frag_title, "field 'txtFragTitle'");
    view = finder.findRequiredView(source, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    target.txtFragConfirm = finder.castView(view, R.id.txt_frag_confirm, "field 'txtFragConfirm'");
    view = finder.findRequiredView(source, R.id.audtoView, "field 'audtoView'");
    target.audtoView = finder.castView(view, R.id.audtoView, "field 'audtoView'");
    view = finder.findRequiredView(source, R.id.lo_tab_introduction, "field 'loTabIntroduction'");
    target.loTabIntroduction = finder.castView(view, R.id.lo_tab_introduction, "field 'loTabIntroduction'");
    // lineLeft and lineRight are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.line_left, "field 'lineLeft'");
    target.lineLeft = view;
    view = finder.findRequiredView(source, R.id.lo_tab_evaluate, "field 'loTabEvaluate'");
    target.loTabEvaluate = finder.castView(view, R.id.lo_tab_evaluate, "field 'loTabEvaluate'");
    view = finder.findRequiredView(source, R.id.line_right, "field 'lineRight'");
    target.lineRight = view;
    view = finder.findRequiredView(source, R.id.lo_evaluate, "field 'loEvaluate'");
    target.loEvaluate = finder.castView(view, R.id.lo_evaluate, "field 'loEvaluate'");
    view = finder.findRequiredView(source, R.id.lo_introduction, "field 'loIntroduction'");
    target.loIntroduction = finder.castView(view, R.id.lo_introduction, "field 'loIntroduction'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.lo_video_info, "field 'loVideoInfo'");
    target.loVideoInfo = finder.castView(view, R.id.lo_video_info, "field 'loVideoInfo'");
    view = finder.findRequiredView(source, R.id.iv_video_pre, "field 'ivVideoPre'");
    target.ivVideoPre = finder.castView(view, R.id.iv_video_pre, "field 'ivVideoPre'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.bt_video_start, "field 'btVideoStart'");
    target.btVideoStart = finder.castView(view, R.id.bt_video_start, "field 'btVideoStart'");
    view = finder.findRequiredView(source, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    target.ivExpertPortrait = finder.castView(view, R.id.iv_expert_portrait, "field 'ivExpertPortrait'");
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'tvExpertName'");
    target.tvExpertName = finder.castView(view, R.id.tv_expert_name, "field 'tvExpertName'");
    view = finder.findRequiredView(source, R.id.tv_expert_introdution, "field 'tvExpertIntrodution'");
    target.tvExpertIntrodution = finder.castView(view, R.id.tv_expert_introdution, "field 'tvExpertIntrodution'");
    view = finder.findRequiredView(source, R.id.tv_course_introdution, "field 'tvCourseIntrodution'");
    target.tvCourseIntrodution = finder.castView(view, R.id.tv_course_introdution, "field 'tvCourseIntrodution'");
    view = finder.findRequiredView(source, R.id.tv_train_method_introdution, "field 'tvTrainMethodIntrodution'");
    target.tvTrainMethodIntrodution = finder.castView(view, R.id.tv_train_method_introdution, "field 'tvTrainMethodIntrodution'");
    view = finder.findRequiredView(source, R.id.bt_open, "field 'btOpen'");
    target.btOpen = finder.castView(view, R.id.bt_open, "field 'btOpen'");
    view = finder.findRequiredView(source, R.id.ptb_download, "field 'ptbDownload'");
    target.ptbDownload = finder.castView(view, R.id.ptb_download, "field 'ptbDownload'");
    view = finder.findRequiredView(source, R.id.iv_course_download, "field 'ivCourseDownload'");
    target.ivCourseDownload = finder.castView(view, R.id.iv_course_download, "field 'ivCourseDownload'");
    view = finder.findRequiredView(source, R.id.et_evaluate_content, "field 'etEvaluateContent'");
    target.etEvaluateContent = finder.castView(view, R.id.et_evaluate_content, "field 'etEvaluateContent'");
    view = finder.findRequiredView(source, R.id.rv_evaluate_list, "field 'rvEvaluateList'");
    target.rvEvaluateList = finder.castView(view, R.id.rv_evaluate_list, "field 'rvEvaluateList'");
    view = finder.findRequiredView(source, R.id.bt_send_evaluate, "field 'btSendEvaluate'");
    target.btSendEvaluate = finder.castView(view, R.id.bt_send_evaluate, "field 'btSendEvaluate'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView. It nulls exactly the
   * fields that bind assigned and touches no listeners.
   */
  @Override
  public void unbind(T target) {
    // After this runs, late network or download callbacks in the fragment see null fields, which
    // is why they check getView() or the field for null before touching the UI.
    target.header = null;
    target.videoContainer = null;
    target.ivFragTitleBack = null;
    target.txtFragBack = null;
    target.txtFragTitle = null;
    target.txtFragConfirm = null;
    target.audtoView = null;
    target.loTabIntroduction = null;
    target.lineLeft = null;
    target.loTabEvaluate = null;
    target.lineRight = null;
    target.loEvaluate = null;
    target.loIntroduction = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.loVideoInfo = null;
    target.ivVideoPre = null;
    target.tvCourseName = null;
    target.tvIntro = null;
    target.btVideoStart = null;
    target.ivExpertPortrait = null;
    target.tvExpertName = null;
    target.tvExpertIntrodution = null;
    target.tvCourseIntrodution = null;
    target.tvTrainMethodIntrodution = null;
    target.btOpen = null;
    target.ptbDownload = null;
    target.ivCourseDownload = null;
    target.etEvaluateContent = null;
    target.rvEvaluateList = null;
    target.btSendEvaluate = null;
  }
}
