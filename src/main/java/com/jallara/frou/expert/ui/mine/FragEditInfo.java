/*
 * Profile editor for the signed-in expert: it fills the form from the cached profile in Global,
 * lets the user change text fields directly and gender, birthday, introduction and portrait
 * through dialogs, then sends every field to ServiceAPI.editExpertInfo. onViewCreated binds views,
 * then initView fills them, then evnetHandler wires the clicks, in that order. A new portrait goes
 * camera or photo picker, then onActivityResult, then cropRawPhoto, then the crop result back into
 * onActivityResult and setImage, which stores Base64 text in portraitImageData for the next save.
 * The title "save" text and the bottom button both submit, but the first goes back on success and
 * the second opens FragAuthentication.
 */
package com.jallara.frou.expert.ui.mine;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lling.photopicker.PhotoPickerActivity;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MyIndexInfo;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.mine.v2.FragAuthentication;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.Base64Helper;
import com.jallara.frou.expert.util.ImageLoader;
import com.jallara.frou.expert.util.MarshMallowPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class FragEditInfo extends BaseFragment {

    /* 请求识别码 */
    // 头像名称
    private static final String IMAGE_FILE_NAME = "EXPERT_PORTRAIT.png";
    /**
     * Request codes must stay distinct so onActivityResult can tell which launched activity is
     * answering; gallery results are cropped from the returned data URI.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int PICK_PHOTO = 0xa3;
    // 返回码
    public static final int RESULT_CANCELED = 0;
    // 头像图片的Base64数据
    private String portraitImageData = null;

    /**
     * Package-private rather than private because the generated binder assigns these fields
     * directly.
     */
    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;
    @Bind(R.id.iv_frag_confirm)
    ImageView ivFragConfirm;
    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;
    @Bind(R.id.lo_protrait)
    LinearLayout loProtrait;
    @Bind(R.id.iv_expert_portrait)
    CircularImageView ivExpertPortrait;
    @Bind(R.id.tv_expert_name)
    EditText tvExpertName;
    @Bind(R.id.lo_sex)
    LinearLayout loSex;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_phone)
    EditText tvPhone;
    @Bind(R.id.lo_birthday)
    LinearLayout loBirthday;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.lo_expertInfo)
    LinearLayout loExpertInfo;
    @Bind(R.id.tv_expert_workUnit)
    EditText tvExpertWorkUnit;
    @Bind(R.id.tv_expert_department)
    EditText tvExpertDepartment;
    @Bind(R.id.lo_expert_introduction)
    LinearLayout loExpertIntroduction;
    @Bind(R.id.tv_expert_introduction)
    TextView tvExpertIntroduction;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Set in initView; null while the profile has not come from the server. The save paths take
     * the expert id from the session, not from it.
     */
    public MyIndexInfo indexInfo;
    /**
     * Parsed from the profile's audit status in initView and left at 0 when none is readable. 1
     * hides the bottom button, 2 makes it show a toast instead of saving, any other value lets it
     * save after a confirmation.
     */
    private int aStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not applied against
        // the container.
        return inflater.inflate(R.layout.fragment_frag_edit_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view must be bound before initView and evnetHandler, because both dereference the
        // bound fields at once and would hit null otherwise.
        super.onViewCreated(view, savedInstanceState);
        // 绑定View
        ButterKnife.bind(this, view);
        // 数据初始化
        initView();
        // 事件处理
        evnetHandler();
    }

    /**
     * 事件处理
     */
    private void evnetHandler() {
        // One listener serves both the back text and the back arrow, so both behave like the
        // system back key.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        };
        txtFragBack.setOnClickListener(backListener);
        ivFragTitleBack.setOnClickListener(backListener);

        txtFragConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editExpertInfo();
            }
        });
        loProtrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item 0 is camera capture and item 1 is the photo picker; the default branch
                // dismisses for any other index.
                new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                        .setItems(new String[]{getString(R.string.take_new_photo), getString(R.string.photo_from_phone)},
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                // Capture needs camera permission and storage
                                                // permission, because the photo is written to
                                                // external storage. If either is missing, only the
                                                // missing ones are requested and no capture starts
                                                // on this tap, so the user has to choose again after
                                                // granting.
                                                MarshMallowPermission marshMallowPermission = new MarshMallowPermission(getActivity());
                                                if (!marshMallowPermission.checkPermissionForCamera() || !marshMallowPermission.checkPermissionForExternalStorage()) {
                                                    if (!marshMallowPermission.checkPermissionForCamera()) {
                                                        marshMallowPermission.requestPermissionForCamera();
                                                    }
                                                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                                                        marshMallowPermission.requestPermissionForExternalStorage();
                                                    }
                                                } else {
                                                    choseHeadImageFromCameraCapture();
                                                }
                                                break;
                                            case 1:
                                                checkPermissionForPhoto();
                                                break;
                                            default:
                                                dialog.dismiss();
                                                break;
                                        }

                                    }
                                })
                        .show();
            }
        });
        loSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen item's display text is put straight into tvSex, and that text is what
                // save sends as the gender.
                new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                        .setItems(new String[]{getString(R.string.gender_male), getString(R.string.gender_female)}
                                , new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                tvSex.setText(getString(R.string.gender_male));
                                                break;
                                            case 1:
                                                tvSex.setText(getString(R.string.gender_female));
                                                break;
                                            default:
                                                dialog.dismiss();
                                                break;
                                        }

                                    }
                                })
                        .show();
            }
        });
        loBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at today's date, not at the birthday already shown.
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // 获取当前年份
                int mMonth = c.get(Calendar.MONTH);// 获取当前月份
                int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                DatePickerDialog dpd = new DatePickerDialog(getActivity(), R.style.MyDatePickerDialogTheme
                        , new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // DatePicker months are zero-based like Calendar's, so monthOfYear passes
                        // through unchanged and month 0 prints as "01".
                        cal.set(year, monthOfYear, dayOfMonth);

                        // The yyyy-MM-dd pattern zero-pads month and day, and this text is what
                        // save sends as the birthday.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String time = dateFormat.format(cal.getTime());
                        tvBirthday.setText(time);
                    }
                }, mYear, mMonth, mDay);
                dpd.show();
            }
        });
        loExpertIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog offers eleven preset texts; choice index which puts
                // text_introduction_(which + 1) into tvExpertIntroduction, which save sends as the
                // introduction.
                new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                        .setItems(new String[]{getString(R.string.text_introduction_1), getString(R.string.text_introduction_2)
                                , getString(R.string.text_introduction_3), getString(R.string.text_introduction_4)
                                , getString(R.string.text_introduction_5), getString(R.string.text_introduction_6)
                                , getString(R.string.text_introduction_7), getString(R.string.text_introduction_8)
                                , getString(R.string.text_introduction_9), getString(R.string.text_introduction_10)
                                , getString(R.string.text_introduction_11)}
                                , new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case 0:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_1));
                                                break;
                                            case 1:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_2));
                                                break;
                                            case 2:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_3));
                                                break;
                                            case 3:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_4));
                                                break;
                                            case 4:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_5));
                                                break;
                                            case 5:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_6));
                                                break;
                                            case 6:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_7));
                                                break;
                                            case 7:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_8));
                                                break;
                                            case 8:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_9));
                                                break;
                                            case 9:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_10));
                                                break;
                                            case 10:
                                                tvExpertIntroduction.setText(getString(R.string.text_introduction_11));
                                                break;
                                            default:
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                })
                        .show();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 blocks saving from this button with a toast; every other status asks
                // for confirmation first.
                if(aStatus == 2){
                    new CustomToast().ToastShow(getContext(),"正在审核中");
                }else {
                new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                        .setMessage("是否保持个人信息")
                        .setNegativeButton("不保存",  new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                MineActivity.instance.loadFragment(new FragAuthentication(), false);
                            }
                        })
                        .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Accepting runs the save path that opens FragAuthentication on
                                // success.
                                editExpertInfo2();
                            }
                        })
                        .show();
            }
            }
        });
    }

    /**
     * Uses the same gate as camera capture, requiring both camera and storage permission; when
     * either is missing it only requests it and the picker does not open on this call. Otherwise
     * it opens the picker for one image, with its camera tile off, and the result comes back under
     * PICK_PHOTO.
     */
    private void checkPermissionForPhoto() {
        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(getActivity());
        if (!marshMallowPermission.checkPermissionForCamera() || !marshMallowPermission.checkPermissionForExternalStorage()) {
            if (!marshMallowPermission.checkPermissionForCamera()) {
                marshMallowPermission.requestPermissionForCamera();
            }
            if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                marshMallowPermission.requestPermissionForExternalStorage();
            }
        } else {
            // 单选模式
            int select_mode = 1;
            int maxn = 1;
            boolean is_showCamera = false;
            // These extra keys are read by PhotoPickerActivity; select_mode 1 with max_num 1
            // allows a single image.
            final Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", is_showCamera);
            intent.putExtra("select_mode", select_mode);
            intent.putExtra("max_num", maxn);
            startActivityForResult(intent, PICK_PHOTO);
        }
    }

    /**
     * Every field that is sent on save is filled here. When indexInfo is null, every field and the
     * button keep their layout defaults.
     */
    private void initView() {
        txtFragTitle.setText("个人资料");
        txtFragConfirm.setText("保存");
        // The profile is read from Global each time the view is created, so edits saved elsewhere
        // show up when the screen opens again.
        indexInfo = Global.getMyIndexInfo();
        if (indexInfo != null) {
            ImageLoader.loadImage(getContext(), indexInfo.getPortraitImagePath(), ivExpertPortrait);
            tvExpertName.setText(indexInfo.getExpertName());
            tvSex.setText(indexInfo.getGender());
            tvBirthday.setText(indexInfo.getBirthday());
            tvPhone.setText(indexInfo.getCellPhone());
            tvExpertWorkUnit.setText(indexInfo.getWorkUnit());
            tvExpertDepartment.setText(indexInfo.getDepartment());
            tvExpertIntroduction.setText(indexInfo.getIntroduction());
            // Only a non-empty, digits-only status is parsed. Anything else leaves aStatus as it
            // was, which is 0 on first use but keeps an earlier value if this fragment instance
            // rebuilds its view. A digit string past int range would make parseInt throw.
            String auditStatus = indexInfo.getAuditStatus();
            if(!TextUtils.isEmpty(auditStatus) && TextUtils.isDigitsOnly(auditStatus)){
                aStatus = Integer.parseInt(auditStatus);
                if(aStatus == 1){
                    // INVISIBLE keeps the button's space in the layout while hiding it.
                    btConfirm.setVisibility(View.INVISIBLE);
                }else {
                btConfirm.setVisibility(View.VISIBLE);
            }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields through the binder's unbind after the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * 从相册获取
     */
    private void choseHeadImageFromGallery() {
        // Asks any app that can supply an image; the result arrives as CODE_GALLERY_REQUEST and
        // its data URI is sent to the crop step.
        Intent intentFromGallery = new Intent();
        // 设置文件类型
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }

    /**
     * 从相机获取
     */
    private void choseHeadImageFromCameraCapture() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only when external storage is mounted is the camera told to write to IMAGE_FILE_NAME;
        // the camera result branch checks the same condition before reading that file.
        if (hasSdcard()) {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
        }
        startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
    }

    /**
     * 判断外部存储是否已挂载
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each cancelled result shows a toast and returns before the switch and before
        // super.onActivityResult.
        if (FragEditInfo.RESULT_CANCELED == resultCode) {
            Toast.makeText(getActivity(), "取消", Toast.LENGTH_LONG).show();
            return;
        } else {
            switch (requestCode) {
                // 如果是直接从相册获取
                case CODE_GALLERY_REQUEST:
                    // The gallery returns the chosen image's URI, which goes straight to cropping.
                    cropRawPhoto(data.getData());
                    break;
                // 如果是调用相机拍照时
                case CODE_CAMERA_REQUEST:
                    if (hasSdcard()) {
                        // Rebuilds the same path the capture intent wrote to, since the camera
                        // reports the file location only through the path given beforehand.
                        File tempFile = new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
                        cropRawPhoto(Uri.fromFile(tempFile));
                    } else {
                        Toast.makeText(getActivity(), "没有SDCard!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // 取得裁剪后的图片
                case CODE_RESULT_REQUEST:
                    // A crop result without data is ignored and the portrait stays as it was.
                    if (data != null) {
                        setImage(data);
                    }
                    break;
                case PICK_PHOTO:
                    if (requestCode == PICK_PHOTO) {
                        // Only an OK result is used; a missing or empty path list is ignored,
                        // otherwise only the first path is cropped.
                        if (resultCode == Activity.RESULT_OK) {
                            ArrayList<String> photoPaths = data.getStringArrayListExtra("picker_result");
                            if (photoPaths != null && photoPaths.size() > 0) {
                                File tempFile = new File(photoPaths.get(0));
                                cropRawPhoto(Uri.fromFile(tempFile));
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
            // Runs for each non-cancelled result, after this fragment's own handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 显示裁剪后的头像并转换为Base64数据
     */
    private void setImage(Intent data) {
        // The crop returns the bitmap in the "data" extra because cropRawPhoto sets return-data;
        // without extras, neither the image nor portraitImageData changes.
        Bundle extras = data.getExtras();
        if (extras != null) {
            final Bitmap photo = extras.getParcelable("data");
            ivExpertPortrait.setImageBitmap(photo);
            // The Handler posts to this thread's looper, the main thread for activity results, so
            // the Base64 encoding runs after this callback returns but still on the main thread,
            // and portraitImageData keeps its old value until it does.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    portraitImageData = Base64Helper.bitmapToBase64(photo);
                }
            });
        }
    }

    /**
     * 裁剪原始的图片
     */
    public void cropRawPhoto(Uri uri) {
        // The crop action is served by whichever installed activity handles it; its result comes
        // back as CODE_RESULT_REQUEST and goes to setImage.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("crop", "true");
        intent.putExtra("return-data", true);

        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * Reads every field as shown on screen, shows a progress dialog held in Global, and posts them
     * with the session's expert id and the current portraitImageData. Each callback dismisses the
     * dialog. A success status goes back a screen, another status shows the server's message, and
     * a failed request shows the error text.
     */
    private void editExpertInfo() {
        String expertName = tvExpertName.getText().toString();
        String gender = tvSex.getText().toString();
        String birthday = tvBirthday.getText().toString();
        String cellPhone = tvPhone.getText().toString();
        String workUnit = tvExpertWorkUnit.getText().toString();
        String department = tvExpertDepartment.getText().toString();
        String introduction = tvExpertIntroduction.getText().toString();
        Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_submitting)));

        ServiceAPI.newInstance1().editExpertInfo(Global.getRegisterRes().getId(), expertName, gender, birthday, cellPhone,
                portraitImageData, workUnit, department, introduction, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        Global.dismissProgressDialog();
                        // If the fragment has been detached by the time the response arrives, it
                        // stops after dismissing the dialog, so no toast or back navigation runs.
                        if (getActivity() == null) return;
                        if(data.getStatus()==ServiceConfigs.RESULT_SUCCESS){
                            new CustomToast().ToastShow(getContext(),"信息修改成功");
                            getActivity().onBackPressed();
                        }else {
                            new CustomToast().ToastShow(getContext(),data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Global.dismissProgressDialog();
                        new CustomToast().ToastShow(getContext(),error);
                    }
                });
    }
    /**
     * Sends the same request as editExpertInfo, built the same way from the screen's fields; only
     * the success step differs.
     */
    private void editExpertInfo2() {
        String expertName = tvExpertName.getText().toString();
        String gender = tvSex.getText().toString();
        String birthday = tvBirthday.getText().toString();
        String cellPhone = tvPhone.getText().toString();
        String workUnit = tvExpertWorkUnit.getText().toString();
        String department = tvExpertDepartment.getText().toString();
        String introduction = tvExpertIntroduction.getText().toString();
        Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_submitting)));

        ServiceAPI.newInstance1().editExpertInfo(Global.getRegisterRes().getId(), expertName, gender, birthday, cellPhone,
                portraitImageData, workUnit, department, introduction, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        Global.dismissProgressDialog();
                        if(data.getStatus()==ServiceConfigs.RESULT_SUCCESS){
                            new CustomToast().ToastShow(getContext(),"信息修改成功");
                            // On success it moves on to FragAuthentication instead of returning to
                            // the previous screen.
                            MineActivity.instance.loadFragment(new FragAuthentication(), false);
                        }else {
                            new CustomToast().ToastShow(getContext(),data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Global.dismissProgressDialog();
                        new CustomToast().ToastShow(getContext(),error);
                    }
                });
    }

}
