/*
 * Lets the expert pick one video and one cover image, type a course name and introduction, and
 * send all four with the expert id through ServiceAPI.addCourse. Both pickers return through
 * onActivityResult, which stores the chosen paths. The upload button checks those paths and the
 * trimmed text before it calls addCourse. While the request runs, a progress dialog is held in
 * Global and closed by either callback; success leaves the screen.
 */
package com.jallara.frou.expert.ui.courses.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.ImageLoader;
import com.lling.photopicker.PhotoPickerActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Des：上传课程: 选择视频和封面, 填写课程名称和简介后上传
 */
public class FragUploadVideo extends BaseFragment {
    /**
     * 选择视频的请求码
     */
    private static final int PICK_VIDEO = 188;
    /**
     * 选择封面的请求码
     */
    private static final int PICK_PHOTO = 0xa3;

    private ImageView ivFragTitleBack;
    private TextView txtFragBack;
    private TextView txtFragTitle;
    private TextView tvVideoPath;
    private ImageView ivCourseCover;
    private EditText etCourseName;
    private EditText etCourseIntroduction;
    private Button btUpload;

    /**
     * Local file paths of the chosen video and cover. Each stays null until a pick succeeds, and a
     * later successful pick replaces the earlier one.
     */
    private String videoPath;
    private String imagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_upload_video, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivFragTitleBack = (ImageView) view.findViewById(R.id.iv_frag_title_back);
        txtFragBack = (TextView) view.findViewById(R.id.txt_frag_back);
        txtFragTitle = (TextView) view.findViewById(R.id.txt_frag_title);
        tvVideoPath = (TextView) view.findViewById(R.id.tv_video_path);
        ivCourseCover = (ImageView) view.findViewById(R.id.iv_course_cover);
        etCourseName = (EditText) view.findViewById(R.id.et_course_name);
        etCourseIntroduction = (EditText) view.findViewById(R.id.et_course_introduction);
        btUpload = (Button) view.findViewById(R.id.bt_upload);
        txtFragTitle.setText("上传课程");
        // Runs after the lookups above, because it sets listeners on those fields and would hit
        // nulls if called before them.
        eventHandler();
    }

    private void eventHandler() {
        // One listener serves both the back arrow and the back text, so either leaves the screen
        // as the system back key does.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };
        ivFragTitleBack.setOnClickListener(backListener);
        txtFragBack.setOnClickListener(backListener);
        //选择视频
        tvVideoPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the library's gallery for videos only, with at most one choice and no
                // camera, crop or compression; the pick returns to this fragment's
                // onActivityResult under PICK_VIDEO.
                PictureSelector.create(FragUploadVideo.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .theme(R.style.picture_default_style)
                        .maxSelectNum(1)
                        .minSelectNum(0)
                        .selectionMode(2)
                        .previewImage(false)
                        .previewVideo(true)
                        .enablePreviewAudio(false)
                        .isCamera(false)
                        .enableCrop(false)
                        .compress(false)
                        .glideOverride(160, 160)
                        .previewEggs(true)
                        .hideBottomControls(true)
                        .isGif(false)
                        .forResult(PICK_VIDEO);
            }
        });
        //选择封面
        ivCourseCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the photo picker with no camera and a limit of one photo; the result
                // arrives under PICK_PHOTO, with the paths in the "picker_result" extra.
                Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
                intent.putExtra("is_show_camera", false);
                intent.putExtra("select_mode", 1);
                intent.putExtra("max_num", 1);
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
        //上传
        btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name or introduction made only of spaces counts as empty and is
                // refused.
                String courseName = etCourseName.getText().toString().trim();
                String courseIntroduction = etCourseIntroduction.getText().toString().trim();
                // Checks run in a fixed order and only the first missing item is reported, e.g.
                // with neither video nor cover chosen the toast asks for the video.
                if (TextUtils.isEmpty(videoPath)) {
                    new CustomToast().ToastShow(getContext(), "请选择视频");
                } else if (TextUtils.isEmpty(imagePath)) {
                    new CustomToast().ToastShow(getContext(), "请选择封面");
                } else if (TextUtils.isEmpty(courseName)) {
                    new CustomToast().ToastShow(getContext(), "请输入课程名称");
                } else if (TextUtils.isEmpty(courseIntroduction)) {
                    new CustomToast().ToastShow(getContext(), "请输入课程简介");
                } else {
                    addCourse(courseName, courseIntroduction);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result returns early and keeps any path chosen before.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK_VIDEO) {
            // Takes the first selected item only; an empty list leaves videoPath and its label
            // unchanged.
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            if (medias.size() > 0) {
                videoPath = medias.get(0).getPath();
                tvVideoPath.setText(videoPath);
            }
        } else if (requestCode == PICK_PHOTO) {
            // A null or empty path list leaves the earlier cover and its preview in place.
            ArrayList<String> photoPaths = data.getStringArrayListExtra("picker_result");
            if (photoPaths != null && photoPaths.size() > 0) {
                imagePath = photoPaths.get(0);
                ImageLoader.loadImage(getContext(), imagePath, ivCourseCover);
            }
        }
    }

    /**
     * Des:上传课程
     */
    private void addCourse(String courseName, String courseIntroduction) {
        // Registers the dialog in Global before the request starts, so whichever callback runs can
        // close it through Global.dismissProgressDialog.
        Global.setProgressDialog(ProgressDialog.show(getContext(), "",
                getString(R.string.msg_data_submitting)));
        // Sends the logged-in expert's id from Global with the two texts and the two local paths;
        // Global.getRegisterRes() must already hold the login result.
        ServiceAPI.newInstance1().addCourse(Global.getRegisterRes().getId(), courseName, courseIntroduction,
                videoPath, imagePath, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // Closes the dialog before the activity check, so it is dismissed even
                        // after the fragment has left its activity.
                        Global.dismissProgressDialog();
                        // A detached fragment has no activity; returning here skips the toast and
                        // the back navigation.
                        if (getActivity() == null) return;
                        new CustomToast().ToastShow(getContext(), "上传成功");
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onFailure(String error) {
                        Global.dismissProgressDialog();
                        // Shows the error text from the callback as it is.
                        new CustomToast().ToastShow(getContext(), error);
                    }
                });
    }
}
