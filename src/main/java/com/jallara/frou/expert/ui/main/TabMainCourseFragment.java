/*
 * Shows the course tab: a title bar, an image banner and a course list, filled first from a saved
 * copy of the last server answer and then from a fresh request. onViewCreated binds the views,
 * then initView builds the adapter, attaches its level-too-low dialog and loads the cached
 * response. The check for a finished payment comes after initView because the adapter only exists
 * from that point. getCourseList then asks the server for all courses, hands the result to the
 * banner and adapter, and saves it under a key built from expertId, which initView reads back on
 * the next start.
 */
package com.jallara.frou.expert.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.BannerModel;
import com.jallara.frou.expert.model.bean.ExpertCourseBean;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.CourseListResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.courses.CoursesActivity;
import com.jallara.frou.expert.ui.courses.FragPay;
import com.jallara.frou.expert.ui.courses.PayActivity;
import com.jallara.frou.expert.ui.login.LoginActivity;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.ui.view.banner.ImageCycleView;
import com.jallara.frou.expert.util.ImageLoader;

import java.util.ArrayList;

public class TabMainCourseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's own root layout params are not applied; the expert tab
        // passes the container with attach set to false instead.
        return inflater.inflate(R.layout.fragment_tab_main_course, null);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses the bound views at once;
        // ButterKnife.unbind in onDestroyView undoes it.
        ButterKnife.bind(this, view);
        
        initView();
        
        eventHandler();
        
        // Clearing the static flag before acting means the course opens only on the first view
        // creation after the flag is set.
        if (FragPay.isPaySUccess) {
            FragPay.isPaySUccess = false;
            if (adapter != null && adapter.getSelectCourseId() != null) {
                Intent intent = new Intent(getActivity(), CoursesActivity.class);
                intent.putExtra("COURSE_ID", adapter.getSelectCourseId());
                getActivity().startActivity(intent);
            }
        }
        
        // Runs after the cache load in initView, so cached data shows at once and is replaced when
        // the server answers.
        getCourseList();
    }
    
    /**
     * Shared by initView and getCourseList because it forms the cache key; in guest mode it is
     * null, and string concatenation turns the key into "COURSELISTRESPONSEnull".
     */
    private String expertId;
    private void getCourseList() {
        String pageNum = "1";
        // Page 1 with a size of Integer.MAX_VALUE, sent as "2147483647", asks for every course in
        // a single page.
        String pageCount = Integer.MAX_VALUE + "";
        
        // MainActivity.instance is read statically, so MainActivity must already exist; a
        // logged-in user with no register result keeps whatever expertId held before.
        if (MainActivity.instance.isGuestMode) {
            expertId = null;
        } else {
            if (Global.getRegisterRes() != null) {
                expertId = Global.getRegisterRes().getId();
            }
        }
        
        ServiceAPI.newInstance1().getCourseList(expertId, pageNum, pageCount, new ResponseCallback<CourseListResponse>() {
            @Override
            public void onSuccess(final CourseListResponse data) {
                // The progress dialog is closed first on both the success and the failure path.
                Global.dismissProgressDialog();
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    // The view updates are posted to the looper of the thread running onSuccess;
                    // the idBanner null check covers a view already cleared by unbind.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (idBanner != null && data.getHeadCourseImage() != null) {
                                idBanner.setImageResources(data.getHeadCourseImage(), mAdCycleViewListener);
                            }
    
                            // Kept in the field so banner taps can look up a course by position.
                            expertCourseDtoList = data.getExpertCourseDtoList();
                            adapter.setData(data.getExpertCourseDtoList());
                        }
                    });
    
                    // 保存数据
                    SharedPreferencesUtil.keepShared("ISPAYLEVER" + expertId, new Gson().toJson(data.getIsPayLever()));
                    // Both the pay-level data and the whole response are stored as JSON under keys
                    // ending in expertId; the second is what initView parses on the next start.
                    SharedPreferencesUtil.keepShared("COURSELISTRESPONSE" + expertId, new Gson().toJson(data));
                    
                } else {
                    // A non-success status shows the server's message and caches nothing, so the
                    // earlier saved copy stays.
                    new CustomToast().ToastShow(getContext(), data
                            .getMsg());
                }
            }
            
            @Override
            public void onFailure(String error) {
                Global.dismissProgressDialog();
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }
    
    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;
    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;
    /**
     * Created in initView; the payment check in onViewCreated and the banner listener rely on it
     * being set.
     */
    private AdpterCourseList adapter;
    /**
     * Holds the list last shown, from cache or server, so banner positions map to courses in it.
     */
    private ArrayList<ExpertCourseBean> expertCourseDtoList;
    
    private void eventHandler() {
    }
    
    private void initView() {
        ivFragTitleBack.setVisibility(View.GONE);
        txtFragBack.setVisibility(View.GONE);
        txtFragTitle.setText("课程");
        
        rvCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdpterCourseList(getActivity());
        
        // When the adapter reports a course whose level is too low, the dialog offers a trial,
        // which opens CoursesActivity, or payment, which opens PayActivity, both with the course
        // id.
        adapter.setLeverTooLowListener(new AdpterCourseList.LeverTooLowListener() {
            @Override
            public void onLeverTooLow(final ExpertCourseBean bean) {
                new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                        .setMessage("报名参加课程                                 ")
                        .setNegativeButton("试看一下", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), CoursesActivity.class);
                                intent.putExtra("COURSE_ID", bean.getId());
                                getActivity().startActivity(intent);
                            }
                        }).setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("COURSE_ID", bean.getId());
                        getActivity().startActivity(intent);
                    }
                }).show();
            }
        });
        
        
        rvCourseList.setAdapter(adapter);
        
        // The cache is read under the key getCourseList writes, so expertId is set here first.
        if (!MainActivity.instance.isGuestMode && Global.getRegisterRes() != null) expertId = Global.getRegisterRes().getId();
        // A missing or empty value skips the cache, leaving the list empty until getCourseList
        // answers.
        String courseListResponse = SharedPreferencesUtil.queryValue("COURSELISTRESPONSE" + expertId);
        if (!TextUtils.isEmpty(courseListResponse)) {
            CourseListResponse data = new Gson().fromJson(courseListResponse, CourseListResponse.class);
            if (data != null) {
                // Banner clicks use this list by index, as after a server answer.
                expertCourseDtoList = data.getExpertCourseDtoList();
                adapter.setData(data.getExpertCourseDtoList());
                
                idBanner.setImageResources(data.getHeadCourseImage(), mAdCycleViewListener);
            }
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the view binder's unbind, so callbacks that run later
        // must check them for null.
        ButterKnife.unbind(this);
    }
    
    /**
     * 首页广告位监听器
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
        
        @Override
        public void onImageClick(BannerModel info, int position, View imageView) {
            
            // The banner position indexes the course list, so the n-th banner image opens the n-th
            // course.
            ExpertCourseBean bean = expertCourseDtoList.get(position);
            // Recording the selection lets onViewCreated reopen this course once the payment flag
            // is seen.
            adapter.setSelectCourse(bean.getId());
            if ("0".equals(bean.getCourseLever())) {
                // 点击报名参加课程
                Intent intent = new Intent(getActivity(), CoursesActivity.class);
                intent.putExtra("COURSE_ID", bean.getId());
                getActivity().startActivity(intent);
            } else {
                // 点击试看
                Intent intent = new Intent(getActivity(), CoursesActivity.class);
                intent.putExtra("COURSE_ID", bean.getId());
                getActivity().startActivity(intent);
            }
        }
        
        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Banner images load through the app's ImageLoader with the fragment's context.
            ImageLoader.loadImage(getContext(), imageURL, imageView);
        }
        
    };
    
    @Bind(R.id.img_upload)
    ImageView img_upload;
    @Bind(R.id.id_banner)
    ImageCycleView idBanner;
    @Bind(R.id.rv_courseList)
    RecyclerView rvCourseList;
    
    
    /**
     * A guest is sent to login with the saved login info cleared. A logged-in user opens the course
     * screen in video mode.
     */
    @OnClick(R.id.img_upload) public void onUpload(View view) {
        if (MainActivity.instance.isGuestMode) {
            SharedPreferencesUtil.keepShared("LOGINRESINFO", "");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // The "EXIT" extra is passed to LoginActivity with the value as it stands.
            intent.putExtra("EXIT", "123");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CoursesActivity.class);
            intent.putExtra("video", true);
            getActivity().startActivity(intent);
        }
    }
    
}
