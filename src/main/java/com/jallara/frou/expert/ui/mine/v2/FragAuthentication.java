/*
 * A form screen where an expert fills in a name, a gender, an introduction and an invitation code,
 * and picks four images: a portrait, a certificate, and the two sides of an ID card. It prefills
 * from the profile cached in Global. Tapping an image slot records which slot it is in
 * select_image_type and then offers either the camera or the gallery. The outside activity returns
 * through onActivityResult, which routes by request code and by that slot. Portrait images go
 * through an extra crop round trip before setImage stores them. Confirm checks that the text
 * fields are filled, asks the user to confirm, and uploads everything through ServiceAPI; on
 * success it closes the host activity.
 */
package com.jallara.frou.expert.ui.mine.v2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.ImageFactory;
import com.jallara.frou.expert.util.ImageLoader;
import com.jallara.frou.expert.util.MarshMallowPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The bound view fields are only usable between onViewCreated and onDestroyView, because that is
 * where ButterKnife binds and unbinds them.
 */
public class FragAuthentication extends Fragment {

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
    @Bind(R.id.et_introduction)
    EditText etIntroduction;
    @Bind(R.id.et_invitationCode)
    EditText etInvitationCode;
    @Bind(R.id.iv_cert)
    ImageView ivCert;
    @Bind(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @Bind(R.id.iv_id_card_opposite)
    ImageView ivIdCardOpposite;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    /**
     * These form values are read from the views twice: once in the confirm handler for validation
     * and again inside editAuditExpertInfoUpolad just before the upload.
     */
    private String gender;
    private String introduction;
    private String invitationCode;
    private String expertId;
    private String expertName;
    /**
     * Used only by initView to prefill the form.
     */
    private MyIndexInfo indexInfo;

    private static final String IMAGE_FILE_NAME = "TEMP.png";
    /**
     * These three request codes tell the camera, crop and gallery-picker results apart in
     * onActivityResult.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int PICK_PHOTO = 0xa3;
    /**
     * Has the same value, 0, as Activity.RESULT_CANCELED. Any result that carries this code is
     * treated as a cancel, whatever the request was.
     */
    public static final int RESULT_CANCELED = 0;
    /**
     * Stays null until the first camera launch. checkPermissionForM first sets it to the folder
     * and then to the full jpg path, and the camera-result branch reads it back.
     */
    private String mFilePath;
    //判断几个图片上传
    private int select_image_type;

    /**
     * These four stay null until the user picks a new image for that slot. Each value comes from
     * ImageFactory.compressImage and is passed to the upload exactly as stored.
     */
    String idCardFrontData;//身份证正面
    String idCardOppositeData;//身份证反面
    String certData;//证书
    String portraitImageData;//头像

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_authentication, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bind must come before initView and evnetHandler, because both of them dereference
        // the bound fields.
        ButterKnife.bind(this, view);
        initView();
        evnetHandler();
    }

    //初始化页面
    private void initView() {
        txtFragTitle.setText("认证睡眠师");
        // If Global has no cached profile, nothing is prefilled and every field starts empty.
        indexInfo = Global.getMyIndexInfo();
        if (indexInfo != null) {
            ImageLoader.loadImage(getContext(), indexInfo.getPortraitImagePath(), ivExpertPortrait, R.mipmap.pic_head_male);
            tvExpertName.setText(indexInfo.getExpertName());
            // Whatever text is shown here is later read back and uploaded as the gender, so a
            // prefilled value is sent unchanged unless the user picks again.
            tvSex.setText(indexInfo.getGender());
            etIntroduction.setText(indexInfo.getIntroduction());
            // Prefilled images are only displayed. certData and the ID data fields stay null
            // unless the user picks a new image.
            ImageLoader.loadImage(getContext(), indexInfo.getCertPath(), ivCert);
            ImageLoader.loadImage(getContext(), indexInfo.getIdCardFrontPath(), ivIdCardFront);
            ImageLoader.loadImage(getContext(), indexInfo.getIdCardOppositePath(), ivIdCardOpposite);

        }
    }

    //处理事件
    private void evnetHandler() {
        // One listener serves both the back arrow and the back text.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();

            }
        };
        txtFragBack.setOnClickListener(backListener);
        ivFragTitleBack.setOnClickListener(backListener);

        View.OnClickListener onImageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these four views get this listener, so exactly one case always sets the
                // slot before the chooser opens.
                switch (v.getId()) {
                    case R.id.lo_protrait:
                        select_image_type = 1;
                        break;
                    case R.id.iv_cert:
                        select_image_type = 2;
                        break;
                    case R.id.iv_id_card_front:
                        select_image_type = 3;
                        break;
                    case R.id.iv_id_card_opposite:
                        select_image_type = 4;
                        break;
                }
                // In the chooser, item 0 is the camera and item 1 is the gallery.
                new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme).
                        setItems(new String[]{getString(R.string.take_new_photo), getString(R.string.photo_from_phone)}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    /**
                                     * 拍照
                                     */
                                    case 0:
                                        // When a permission is missing, the helpers only request
                                        // it and return. The user has to tap again after granting
                                        // it to actually open the camera or gallery.
                                        checkPermissionForM();
                                        break;
                                    /**
                                     * 相册
                                     */
                                    case 1:
                                        checkPermissionForPhoto();
                                        break;

                                    default:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).show();
            }
        };
        loProtrait.setOnClickListener(onImageClickListener);
        ivCert.setOnClickListener(onImageClickListener);
        ivIdCardFront.setOnClickListener(onImageClickListener);
        ivIdCardOpposite.setOnClickListener(onImageClickListener);

        loSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen label is written into tvSex. That localized string is what gets
                // uploaded as the gender.
                new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme).
                        setItems(new String[]{getString(R.string.gender_male), getString(R.string.gender_female)}, new DialogInterface.OnClickListener() {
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
                        }).show();
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This assumes Global already holds a registration response; getId is called on it
                // without a null check.
                expertId = Global.getRegisterRes().getId();
                expertName = tvExpertName.getText().toString();
                gender = tvSex.getText().toString();
                introduction = etIntroduction.getText().toString();
                invitationCode = etInvitationCode.getText().toString();
                // All four text fields must be non-empty, including the invitation code. The
                // images are not checked, so any slot never picked is sent as null.
                if (!TextUtils.isEmpty(expertName) && !TextUtils.isEmpty(gender) && !TextUtils.isEmpty(introduction) && !TextUtils.isEmpty(invitationCode)) {
                    new android.support.v7.app.AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme).
                            setMessage("所有资料审核通过后将不能修改，是否确认提交？").
                            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确认提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The upload starts only from the positive button, after the dialog
                            // has been dismissed.
                            editAuditExpertInfoUpolad();
                        }
                    }).show();
                } else {
                    new CustomToast().ToastShow(getContext(), "信息不完整");
                }
            }
        });


    }

    //认证睡眠师
    private void editAuditExpertInfoUpolad() {
        // The views are read again at submit time, so the upload uses what is on screen when the
        // user confirms.
        expertId = Global.getRegisterRes().getId();
        expertName = tvExpertName.getText().toString();
        gender = tvSex.getText().toString();
        introduction = etIntroduction.getText().toString();
        invitationCode = etInvitationCode.getText().toString();
        // The progress dialog is kept in Global so that both callbacks can close it through
        // Global.dismissProgressDialog.
        Global.setProgressDialog(ProgressDialog.show(getActivity(), "", "请稍等..."));
        // The argument order matters: the portrait data goes between gender and introduction, and
        // the certificate and ID data go after the invitation code.
        ServiceAPI.newInstance1().editAuditExpertInfoUpolad(expertId, expertName, gender, portraitImageData,
                introduction, invitationCode, certData, idCardFrontData, idCardOppositeData, new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        Global.dismissProgressDialog();
                        // The progress dialog is dismissed first. If the fragment has been
                        // detached in the meantime, the toast and the finish are skipped.
                        if (getActivity() == null) return;
                        new CustomToast().ToastShow(getContext(), "提交成功");
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        Global.dismissProgressDialog();
                        // On failure the screen stays open, and the error string from the callback
                        // is shown as is.
                        new CustomToast().ToastShow(getContext(), error);
                    }
                });
    }

    // 6.0以上版本判读
    private void checkPermissionForPhoto() {
        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(getActivity());
        // The gallery path needs both the camera and the storage permission. It requests each one
        // that is missing and then returns without opening the picker.
        if ((!marshMallowPermission.checkPermissionForCamera()) || (!marshMallowPermission.checkPermissionForExternalStorage())) {
            if (!marshMallowPermission.checkPermissionForCamera()) {
                marshMallowPermission.requestPermissionForCamera();
            }
            if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                marshMallowPermission.requestPermissionForExternalStorage();
            }
        } else {
            //打开相册
            boolean showCamera = false;
            // These extras ask the picker for one photo and no camera tile. The result handling
            // reads only the first path.
            int selectedMode = 1;
            int maxNum = 1;

            Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", showCamera);
            intent.putExtra("select_mode", selectedMode);
            intent.putExtra("max_num", maxNum);
            startActivityForResult(intent, PICK_PHOTO);
        }
    }

    private void checkPermissionForM() {
        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(getActivity());
        if (!marshMallowPermission.checkPermissionForCamera()) {
            marshMallowPermission.requestPermissionForCamera();
        } else {
            //拍照
            mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/" + "systemCemer";
            File outFilePath = new File(mFilePath);
            if (!outFilePath.exists()) {
                outFilePath.mkdirs();
            }
            // The yyyyMMddHHmmss pattern gives a 14-digit timestamp, so each capture gets a .jpg
            // name in that folder.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date(System.currentTimeMillis());
            String fName = formatter.format(date);
            mFilePath = mFilePath + "/" + fName + ".jpg";
            File outFile = new File(mFilePath);
            Uri uri = Uri.fromFile(outFile);
            // 获取拍照后未压缩的原图片，并保存在uri路径中
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the full-size image to this file. That is
            // why the camera result is read from mFilePath and not from the returned Intent.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takePhotoIntent, CODE_CAMERA_REQUEST);
        }
    }

    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled request of any kind only shows a toast, and super.onActivityResult is not
        // called for it.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getActivity(), "取消", Toast.LENGTH_LONG).show();
        } else {
            switch (requestCode) {
                case CODE_CAMERA_REQUEST:
                    // mFilePath is null only if the camera was never launched from this fragment.
                    if (null != mFilePath) {
                        switch (select_image_type) {
                            // A portrait is not stored directly. It is sent to the crop activity,
                            // and the cropped bitmap comes back under CODE_RESULT_REQUEST.
                            case 1:
                                //裁剪图片
                                File tempFile = new File(mFilePath);
                                cropRawPhoto(Uri.fromFile(tempFile));
                                break;
                            case 2:
                                // The full bitmap is shown in the slot's view, while the upload
                                // field gets the compressed output for the same file.
                                Bitmap currentImg2 = ImageFactory.getBitmap(mFilePath);
                                ivCert.setImageBitmap(currentImg2);
                                certData = ImageFactory.compressImage(mFilePath);
                                break;
                            case 3:
                                Bitmap currentImg3 = ImageFactory.getBitmap(mFilePath);
                                ivIdCardFront.setImageBitmap(currentImg3);
                                idCardFrontData = ImageFactory.compressImage(mFilePath);
                                break;
                            case 4:
                                Bitmap currentImg4 = ImageFactory.getBitmap(mFilePath);
                                ivIdCardOpposite.setImageBitmap(currentImg4);
                                idCardOppositeData = ImageFactory.compressImage(mFilePath);
                                break;
                        }

                    } else {
                        Toast.makeText(getActivity(), "没有SDCard!", Toast.LENGTH_LONG)
                                .show();
                    }
                    break;

                case CODE_RESULT_REQUEST:
                    // The crop result carries its bitmap in the extras, because cropRawPhoto asks
                    // for return-data.
                    if (data != null) {
                        setImage(data);

                    }
                    break;
                case PICK_PHOTO:
                    // Only RESULT_OK is handled here; any other non-zero code does nothing for
                    // this request.
                    if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {
                        // The picker returns a list of file paths, and only the first one is used
                        // for the current slot.
                        ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                        /**
                         * 处理已选择的照片
                         */
                        if (null != result && result.size() > 0) {
                            switch (select_image_type) {
                                case 1:
                                    //裁剪图片
                                    File tempFile = new File(result.get(0));
                                    cropRawPhoto(Uri.fromFile(tempFile));
                                    break;
                                case 2:
                                    Bitmap currentImg2 = ImageFactory.getBitmap(result.get(0));
                                    ivCert.setImageBitmap(currentImg2);
                                    certData = ImageFactory.compressImage(result.get(0));
                                    break;
                                case 3:
                                    Bitmap currentImg3 = ImageFactory.getBitmap(result.get(0));
                                    ivIdCardFront.setImageBitmap(currentImg3);
                                    idCardFrontData = ImageFactory.compressImage(result.get(0));
                                    break;
                                case 4:
                                    Bitmap currentImg4 = ImageFactory.getBitmap(result.get(0));
                                    ivIdCardOpposite.setImageBitmap(currentImg4);
                                    idCardOppositeData = ImageFactory.compressImage(result.get(0));
                                    break;
                            }

                        }
                    }
            }
            // Reached only for non-cancelled results.
            super.onActivityResult(requestCode, resultCode, data);

        }


    }

    /**
     * Takes the cropped bitmap from the data extra and shows it as the portrait. It then saves the
     * bitmap, and the value saveImage returns is passed straight into compressImage, which is the
     * same call used on file paths for the other slots.
     */
    private void setImage(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            ivExpertPortrait.setImageBitmap(bitmap);
            portraitImageData = ImageFactory.saveImage(bitmap);
            portraitImageData = ImageFactory.compressImage(portraitImageData);
        }
    }

    /**
     * Sends the image to a crop activity with a 1:1 aspect and 240 by 240 output. With return-data
     * set to true, the bitmap comes back in the result extras instead of a file, and setImage
     * reads it from there.
     */
    public void cropRawPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 240);
        intent.putExtra("outputY", 240);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so no view reference should be used after this point.
        ButterKnife.unbind(this);
    }
}
