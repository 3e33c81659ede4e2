/*
 * Runs the chat screen between one expert and one user, keyed by the expertId and vebebeUserId
 * pair that the host sets before the view is created. On view creation it builds the message list
 * and its keyboard listener, wires the input and menu clicks, then shows up to 32 locally stored
 * messages and asks the server for newer ones, or fetches a first page of 20 when nothing is
 * stored. A second request stores the whole server history in the LitePal database on a background
 * thread without touching the list. Every outgoing text, image or questionnaire is saved and shown
 * at once with a pending status, posted to the server, then marked sent or failed. Incoming
 * messages arrive over EventBus while the fragment is resumed, and picked or captured photos are
 * scaled and Base64-encoded off the main thread before they come back through onBase64Completed to
 * be sent.
 */
package com.jallara.frou.expert.ui.consult;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lling.photopicker.PhotoPickerActivity;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.event.MsgEvent;
import com.jallara.frou.expert.model.bean.MsgBean;
import com.jallara.frou.expert.model.bean.QuestionnaireBean;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.model.http.response.MsgListResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.Base64Helper;
import com.jallara.frou.expert.util.ImageFactory;
import com.jallara.frou.expert.util.MarshMallowPermission;
import com.jallara.frou.expert.util.MsgDateHelper;
import com.jallara.frou.expert.util.ReclcerViewHelper;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Implements the Base64 listener so that encoded photos from handlerResult return to
 * onBase64Completed and are sent as image messages.
 */
public class FragConsultDetail extends BaseFragment implements Base64Helper.Base64Listener {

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
    @Bind(R.id.xrv_consult_msg_contents)
    XRecyclerView xrvConsultMsgContents;
    @Bind(R.id.et_text_content)
    EditText etTextContent;
    @Bind(R.id.iv_add_photos)
    ImageView ivAddPhotos;
    @Bind(R.id.bt_send)
    Button btSend;
    @Bind(R.id.lo_send_msg_type)
    LinearLayout loSendMsgType;
    @Bind(R.id.lo_photos)
    LinearLayout loPhotos;
    @Bind(R.id.lo_camera)
    LinearLayout loCamera;
    @Bind(R.id.lo_questionaire)
    LinearLayout loQuestionaire;
    @Bind(R.id.lo_more)
    LinearLayout loMore;
    @Bind(R.id.lo_data_of_user)
    LinearLayout loDataOfUser;
    @Bind(R.id.lo_end_consult)
    LinearLayout loEndConsult;
    /**
     * Set by the host before the view is created. Every database query, server request and new
     * message uses this pair to pick the conversation.
     */
    public String expertId;
    public String vebebeUserId;

    /**
     * Request code for the photo picker, matched in onActivityResult against CODE_CAMERA_REQUEST.
     */
    private static final int PICK_PHOTO = 1000;
    private BadgeView badge4;
    /**
     * Created in initListView. initData, the EventBus handler and every send path use it, so
     * initView must run before any of them.
     */
    private AdpterConslutMsgContents adapter;
    /**
     * Holds the questionnaire taken from questionnaireBean in onViewCreated once it has been
     * cleared there.
     */
    private QuestionnaireBean bean;
    /**
     * Public so the questionnaire list can hand back a choice through its target fragment. It is
     * read and cleared only in onViewCreated.
     */
    public QuestionnaireBean questionnaireBean;
    /**
     * Filled by initData with the newest stored rows in ascending time order, oldest first, and
     * then handed to the adapter.
     */
    private List<MsgBean> showList = new ArrayList<>();

    /**
     * The camera returns no path with its result, so the capture target chosen in
     * checkPermissionForM is kept here for onActivityResult.
     */
    private String mFilePath;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    /**
     * The keyboard listener on the activity's decor view, added with each view and removed in
     * onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyBoardListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_consult_detail, null);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ButterKnife.bind(this, v);
        // A tap on empty space in the root view closes the send-type panel.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loSendMsgType.setVisibility(View.GONE);
            }
        });
        initView();
        eventHandler();
        initData();
        getMsgListAll();
        // A questionnaire handed back by the questionnaire list is taken and cleared before sending,
        // so a later view creation does not send it again.
        if (questionnaireBean != null) {
            bean = questionnaireBean;
            questionnaireBean = null;
            sendMessageQuestionnaire(bean);
        }
    }

    /**
     * Shows stored messages when there are any; otherwise it falls back to the server's first page
     * through getMsgList. With stored rows, it then asks the server for messages created after the
     * newest shown one and appends them.
     */
    private void initData() {
        int count = DataSupport.where("expertId = ?", expertId)
                .where("vebebeUserId = ?", vebebeUserId)
                .count(MsgBean.class);
        Log.d("getConsultList", "initData: " + count);
        if (count > 0) {
            // Descending order with a limit of 32 gives the newest 32 rows. The reverse loop turns
            // them into ascending order: with 50 stored rows, rows 50 down to 19 come back and are
            // added as 19 up to 50, so the newest message ends up last.
            List<MsgBean> list = DataSupport.where("expertId = ?", expertId)
                    .where("vebebeUserId = ?", vebebeUserId)
                    .order("createTime desc")
                    .limit(32)
                    .find(MsgBean.class);
            showList.clear();
            for (int i = list.size() - 1; i >= 0; i--) {
                showList.add(list.get(i));
            }
            // The cast holds because showList is created as an ArrayList.
            adapter.addDatas((ArrayList<MsgBean>) showList);
            ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount());
            // showList is not empty here, because count was above zero and the query used the same
            // filter.
            String lastMsgTime = showList.get(showList.size() - 1).getCreateTime();

            // Integer.MAX_VALUE as the page size, with "GT" and the last time, asks for every
            // newer message in one page.
            String pageCount = String.valueOf(Integer.MAX_VALUE);
            ServiceAPI.newInstance1().getDifferentMsgList(expertId, vebebeUserId, lastMsgTime,"GT", pageCount, new ResponseCallback<MsgListResponse>() {
                @Override
                public void onSuccess(MsgListResponse data) {
                    if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                        // The response is walked from its last entry to its first. Each entry is
                        // stored, appended and scrolled to one at a time.
                        for (int i = data.getUserConsultMsgDtoList().size() - 1; i >= 0; i--) {
                            MsgBean bean = data.getUserConsultMsgDtoList().get(i);
                            bean.save();
                            int count = DataSupport.where("expertId = ?", expertId).where("vebebeUserId = ?", vebebeUserId).count(MsgBean.class);
                            Log.e("getConsultList", "initData: " + count);
                            adapter.addDataBean(bean);
                            // The view may have been unbound while the request was running, which
                            // leaves this field null, so scrolling is guarded. The adapter still
                            // receives the message.
                            if (xrvConsultMsgContents != null) {
                                xrvConsultMsgContents.smoothScrollToPosition(adapter.getItemCount());
                            }
                        }
                        if (xrvConsultMsgContents != null) {
                            xrvConsultMsgContents.smoothScrollToPosition(adapter.getItemCount());
                        }
                    } else {
                        new CustomToast().ToastShow(getContext(), data.getMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    new CustomToast().ToastShow(getContext(), error);
                }
            });
        } else {
            getMsgList();
        }
    }

    @Override
    public void onResume() {
        // EventBus throws when an object is registered twice, so registration is checked first.
        // onStop unregisters, so while stopped, messages reach this screen only through later
        // server fetches.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(final MsgEvent msg) {
        if (msg.getType() == 2) {
            if (msg.getExpertId().equals(expertId) && msg.getVebebeUserId().equals(vebebeUserId)) {
                MsgBean bean = MsgBean.findByLocalSendTime(msg.getMessage().getLocalSendTime());
                if (bean == null)
                    adapter.addDataBean(msg.getMessage());
                msg.getMessage().save();
                ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount());
            }
        }
    }

    /**
     * Requests page 1 with the largest possible page size, which asks for the whole history.
     * Portrait paths are stored under the prefix plus the id. All messages are saved on a new
     * thread so the main thread does not wait on the database, and the list on screen is left as
     * it is.
     */
    private void getMsgListAll() {
        String pageNum = "1";
        String pageCount = String.valueOf(Integer.MAX_VALUE);
        ServiceAPI.newInstance1().getMsgList(expertId, vebebeUserId, pageNum, pageCount, new ResponseCallback<MsgListResponse>() {
            @Override
            public void onSuccess(final MsgListResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    SharedPreferencesUtil.keepShared("USER_PORTRAIT" + data.getVebebeUserId(), data.getUserPortraitPath());
                    SharedPreferencesUtil.keepShared("EXPERT_PORTRAIT" + data.getExpertId(), data.getExpertPortraitPath());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (MsgBean bean : data.getUserConsultMsgDtoList()) {
                                bean.save();
                            }
                            int count = DataSupport.where("expertId = ?", expertId).where("vebebeUserId = ?", vebebeUserId).count(MsgBean.class);
                            Log.d("getConsultList", "initData: " + count);
                        }
                    }).start();
                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    /**
     * Used when nothing is stored yet: it takes the first page of 20 messages, stores each one and
     * the portrait paths, then replaces the adapter's content with the response.
     */
    private void getMsgList() {
        String pageNum = "1";
        String pageCount = "20";
        ServiceAPI.newInstance1().getMsgList(expertId, vebebeUserId, pageNum, pageCount, new ResponseCallback<MsgListResponse>() {
            @Override
            public void onSuccess(MsgListResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    for (MsgBean bean : data.getUserConsultMsgDtoList()) {
                        bean.save();
                    }
                    SharedPreferencesUtil.keepShared("USER_PORTRAIT" + data.getVebebeUserId(), data.getUserPortraitPath());
                    SharedPreferencesUtil.keepShared("EXPERT_PORTRAIT" + data.getExpertId(), data.getExpertPortraitPath());
                    // The messages are saved even when the chat was left meanwhile; its views
                    // are not touched then.
                    if (getView() == null) return;
                    adapter.setData(data);
                    ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount());
                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        txtFragTitle.setText("咨询");
        ivFragConfirm.setImageResource(R.mipmap.icon_more);
        ivFragConfirm.setVisibility(View.VISIBLE);
        initListView();
        softKeyBoardVisibleListener();
    }

    private void initListView() {
        // The list needs a layout manager before it can lay out rows, and the adapter is created
        // here so every later method can use it.
        xrvConsultMsgContents.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdpterConslutMsgContents(getContext());
        xrvConsultMsgContents.setAdapter(adapter);
        xrvConsultMsgContents.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                int count = DataSupport.where("expertId = ?", expertId)
                        .where("vebebeUserId = ?", vebebeUserId)
                        .order("createTime asc")
                        .count(MsgBean.class);
                // Picks the 32 rows just before those already shown. For example, with count 100
                // and 32 shown, offset is 36 and rows 36–67 (ascending) are added. A negative
                // result is clamped to 0, so the window starts at the oldest row and takes only
                // the rows not yet shown.
                int offset = count - adapter.getItemCount() - 32;
                if (offset < 0) {
                    offset = 0;
                }
                // Rows are read only when more are stored than are shown. refreshComplete is
                // called on both branches so the pull-down indicator always stops.
                if (count > adapter.getItemCount()) {
                    // The limit works out to 32 unless the offset was clamped. For example, with
                    // count 40 and 32 shown, the offset is clamped from -24 to 0 and the limit is
                    // 8, which reads rows 0 to 7.
                    List<MsgBean> list = DataSupport.where("expertId = ?", expertId)
                            .where("vebebeUserId = ?", vebebeUserId)
                            .order("createTime asc")
                            .limit(count - adapter.getItemCount() - offset)
                            .offset(offset)
                            .find(MsgBean.class);
                    Log.d("getConsultList", "onRefresh: " + new Gson().toJson(list));
                    adapter.addDatas((ArrayList<MsgBean>) list);
                    xrvConsultMsgContents.refreshComplete();
                } else {
                    xrvConsultMsgContents.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Nothing is loaded from below; the indicator is simply stopped.
                xrvConsultMsgContents.loadMoreComplete();
            }
        });
        xrvConsultMsgContents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy below -10 means the list moved toward its top by more than 10 pixels in one
                // callback. That hides the keyboard and the send-type panel, while smaller moves
                // do nothing.
                if (dy < -10) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(xrvConsultMsgContents.getWindowToken(), 0);
                    loSendMsgType.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置事件处理
     */
    private void eventHandler() {
        // Shared by the back icon and the back text. It closes the keyboard before going back so
        // the keyboard does not stay on screen.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyBorad();
                getActivity().onBackPressed();
            }
        };
        ivFragTitleBack.setOnClickListener(backListener);
        txtFragBack.setOnClickListener(backListener);

        etTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button shows only while the field holds text, and the add-photo icon
                // shows otherwise, so an empty text cannot be sent with the button.
                String text_content = etTextContent.getText().toString();
                if (!TextUtils.isEmpty(text_content)) {
                    ivAddPhotos.setVisibility(View.GONE);
                    btSend.setVisibility(View.VISIBLE);
                } else {
                    ivAddPhotos.setVisibility(View.VISIBLE);
                    btSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        ivAddPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the panel is hidden, the keyboard is closed and the panel is shown 100 ms
                // later. The keyboard listener hides the panel whenever the keyboard still covers
                // the screen, so showing it at once could be undone. The second scroll at 200 ms
                // repeats the move after the panel has taken up its space.
                if (loSendMsgType.getVisibility() != View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etTextContent.getWindowToken(), 0);
                    loSendMsgType.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loSendMsgType.setVisibility(View.VISIBLE);
                            ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount() + 1);
                        }
                    }, 100);
                    loSendMsgType.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount() + 1);
                        }
                    }, 200);
                } else {
                    // When the panel is already open, the same icon closes it and moves input back
                    // to the text field, toggling the keyboard on.
                    loSendMsgType.setVisibility(View.GONE);
                    etTextContent.setEnabled(true);
                    etTextContent.setFocusable(true);
                    etTextContent.setFocusableInTouchMode(true);
                    etTextContent.requestFocus();
                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        /**
         * 问卷
         */
        loQuestionaire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loSendMsgType.setVisibility(View.GONE);
                // The questionnaire picked in that list comes back through questionnaireBean of its
                // target, this fragment. onViewCreated sends it when this view is created again.
                FragQuestionaireList frag = new FragQuestionaireList();
                frag.JUMP_IN_TYPE = 1;
                frag.setTargetFragment(FragConsultDetail.this, 0);
                // The chat's own host: an appointment's chat is in UserAppointmentActivity.
                if (getActivity() instanceof UserAppointmentActivity) {
                    ((UserAppointmentActivity) getActivity()).loadFragment(frag, true);
                } else {
                    ((ConsultActivity) getActivity()).loadFragment(frag, true);
                }
            }
        });
        /**
         * 图片发送
         */
        loPhotos.setOnClickListener(new View.OnClickListener() {
            // Closes the panel before the permission check, which either requests permissions or
            // opens the picker.
            @Override
            public void onClick(View v) {
                loSendMsgType.setVisibility(View.GONE);
                checkPermissionForPhoto();
            }
        });
        /**
         * 拍照发送
         */
        loCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loSendMsgType.setVisibility(View.GONE);
                checkPermissionForM();
            }
        });
        /**
         * 更多
         */
        ivFragConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options menu opens here. A tap on the menu background, on user data or on
                // ending the consultation closes it again.
                loMore.setVisibility(View.VISIBLE);
            }
        });
        /**
         * 用户资料
         */
        loDataOfUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loMore.setVisibility(View.GONE);
            }
        });
        /**
         * 结束问诊
         */
        loEndConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loMore.setVisibility(View.GONE);
                // The consultation ends only through the positive button. The negative button has
                // no listener, so it just dismisses the dialog.
                new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                        .setMessage(R.string.text_end_consult_tip)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                consultEnd();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        });
        /**
         * 界面点击消失
         */
        loMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loMore.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取相机权限
     */
    private void checkPermissionForM() {
        // Without camera permission it only asks for it and returns, so the user has to tap the
        // camera entry again once permission is granted.
        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(getActivity());
        if (!marshMallowPermission.checkPermissionForCamera()) {
            marshMallowPermission.requestPermissionForCamera();
        } else {
            // The capture target is a 14-digit timestamp .jpg under a systemCemer folder in
            // external storage. Two captures started within the same second get the same name.
            mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "systemCemer";
            File outFilePath = new File(mFilePath);
            if (!outFilePath.exists()) {
                outFilePath.mkdirs();
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileName = dateFormat.format(new Date());
            mFilePath += ("/" + fileName + ".jpg");

            File outFile = new File(mFilePath);
            Uri uri = Uri.fromFile(outFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The camera writes into the file given as EXTRA_OUTPUT, so its result carries no
            // image, and onActivityResult reads the path from mFilePath.
            startActivityForResult(intent, CODE_CAMERA_REQUEST);
        }
    }

    /**
     * 获取媒体(图片)访问权限
     */
    private void checkPermissionForPhoto() {
        // Both camera and storage permission are required. Each missing one is requested, and the
        // picker opens only on a later tap once both are granted.
        MarshMallowPermission marshMallowPermission = new MarshMallowPermission(getActivity());
        //检查权限
        if (!marshMallowPermission.checkPermissionForCamera() || !marshMallowPermission.checkPermissionForExternalStorage()) {
            //请求摄像头和文件存储权限
            if (!marshMallowPermission.checkPermissionForCamera()) {
                marshMallowPermission.requestPermissionForCamera();
            }
            if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                marshMallowPermission.requestPermissionForExternalStorage();
            }
        } else {
            //获得权限，访问图片
            boolean showCamera = false;
            int selectedMode = 1;
            // The picker runs without a camera tile and allows up to 9 photos per pick. It returns
            // their paths under "picker_result".
            int maxNum = 9;
            Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", showCamera);
            intent.putExtra("select_mode", selectedMode);
            intent.putExtra("max_num", maxNum);
            startActivityForResult(intent, PICK_PHOTO);
        }
    }

    /**
     * 结束问诊
     */
    private void consultEnd() {
        // A success shows nothing and changes no local state; only a non-success status or a
        // failed request shows a toast.
        ServiceAPI.newInstance1().consultEnd(expertId, vebebeUserId, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (data.getStatus() != ServiceConfigs.RESULT_SUCCESS) {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(), error);
            }
        });

    }

    /**
     * 关闭软键盘
     */
    private void closeKeyBorad() {
        // The decor view's window token is used, so the keyboard closes whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard listener is removed before unbind, because it touches bound fields.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyBoardListener);
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_send)
    void onBtSendClick() {
        // The field is cleared before sending, so the text watcher brings the add-photo icon back
        // straight away.
        String text_content = etTextContent.getText().toString();
        etTextContent.setText("");
        sendMessageText(text_content);
    }

    /**
     * The message is saved and shown at once with status "11" before the request is made. The
     * request then sets "1" and fetches the server's copy through getMsgList1, or sets "12" on a
     * non-success status or a failed request, saving and updating the row each time.
     */
    private void sendMessageText(String text_content) {
        String type = "1";
        String messageType = "1";
        String text = text_content;
        String imageData = null;
        String imageInfo = null;
        final MsgBean bean = new MsgBean();
        bean.setExpertId(expertId);
        bean.setVebebeUserId(vebebeUserId);
        bean.setType(type);
        bean.setMessageType(messageType);
        bean.setText(text);
        bean.setImageInfo(imageInfo);
        // localSendTime is the millisecond stamp sent to the server, and onMsg matches incoming
        // messages against it. createTime comes from a second clock read, so it can be a
        // millisecond later.
        String localSendTime = "" + System.currentTimeMillis();
        bean.setCreateTime(MsgDateHelper.stampToDate("" + System.currentTimeMillis()));
        bean.setLocalSendTime(localSendTime);
        bean.setStatus("11");
        bean.save();
        // The same bean object is saved again and updated in the adapter by the callbacks, so its
        // status changes in place.
        adapter.addDataBean(bean);
        ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount());
        ServiceAPI.newInstance1().sendMsgToUser(expertId, vebebeUserId, type, messageType, text, imageData, imageInfo, localSendTime, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    bean.setStatus("1");
                    boolean flag = bean.save();
                    Log.d("flag", "onFailure: " + flag);
                    adapter.update(bean);
                    getMsgList1();
                } else {
                    bean.setStatus("12");
                    bean.save();
                    adapter.update(bean);
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                bean.setStatus("12");
                boolean flag = bean.save();
                Log.d("flag", "onFailure: " + flag);
                adapter.update(bean);
                new CustomToast().ToastShow(getContext(), "消息发送失败");
            }
        });
    }

    private void sendMessageImage(final String imageData) {
        // The image path follows the same steps as the text path, with message type "2" and an
        // empty text.
        String messageType = "2";
        String type = "1";
        String text = "";
        // The encoded data is decoded once only to measure the picture. A 480 by 640 bitmap gives
        // the imageInfo "480,640".
        byte[] bytes = Base64.decode(imageData, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        String imageInfo = bitmap.getWidth() + "," + bitmap.getHeight();
        final MsgBean bean = new MsgBean();
        bean.setExpertId(expertId);
        bean.setVebebeUserId(vebebeUserId);
        bean.setType(type);
        bean.setMessageType(messageType);
        bean.setText(text);
        bean.setImageInfo(imageInfo);
        String localSendTime = "" + System.currentTimeMillis();
        bean.setCreateTime(MsgDateHelper.stampToDate("" + System.currentTimeMillis()));
        bean.setLocalSendTime(localSendTime);
        // The Base64 data itself is kept on the bean, so the row can draw the picture before the
        // upload finishes.
        bean.setBitmap(imageData);
        bean.setStatus("11");
        bean.save();
        adapter.addDataBean(bean);
        ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount());
        ServiceAPI.newInstance2().sendMsgToUser(expertId, vebebeUserId, type, messageType, text, imageData, imageInfo, localSendTime, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    bean.setStatus("1");
                    bean.save();
                    adapter.update(bean);
                    getMsgList1();
                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                    bean.setStatus("12");
                    bean.save();
                    adapter.update(bean);
                }
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(), "消息发送失败");
                bean.setStatus("12");
                bean.save();
                adapter.update(bean);
            }
        });
    }

    /**
     * The questionnaire's title becomes the message text and its id becomes paperId. answerPaperId
     * starts as null, and message type "4" goes to the upload endpoint together with the paper
     * ids.
     */
    private void sendMessageQuestionnaire(QuestionnaireBean questionnaireBean) {
        String type = "1";
        String messageType = "4";
        String text = questionnaireBean.getTitle();
        String imageData = null;
        String imageInfo = null;
        String paperId = questionnaireBean.getId();
        String answerPaperId = null;
        final MsgBean bean = new MsgBean();
        bean.setExpertId(expertId);
        bean.setVebebeUserId(vebebeUserId);
        bean.setType(type);
        bean.setMessageType(messageType);
        bean.setText(text);
        bean.setPaperId(paperId);
        bean.setAnswerPaperId(answerPaperId);
        bean.setImageInfo(imageInfo);
        String localSendTime = "" + System.currentTimeMillis();
        bean.setCreateTime(MsgDateHelper.stampToDate("" + System.currentTimeMillis()));
        bean.setLocalSendTime(localSendTime);
        bean.setStatus("11");
        bean.save();
        adapter.addDataBean(bean);
        ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount());
        ServiceAPI.newInstance1().sendMsgToUserUpload(expertId, vebebeUserId, type, messageType, text, imageData, imageInfo, localSendTime, paperId, answerPaperId, new ResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    bean.setStatus("1");
                    boolean flag = bean.save();
                    Log.d("flag", "onFailure: " + flag);
                    adapter.update(bean);
                    getMsgList1();
                } else {
                    bean.setStatus("12");
                    bean.save();
                    adapter.update(bean);
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                bean.setStatus("12");
                boolean flag = bean.save();
                Log.d("flag", "onFailure: " + flag);
                adapter.update(bean);
                new CustomToast().ToastShow(getContext(), "消息发送失败");
            }
        });
    }

    /**
     * Asks for page 1 with a page size of 1, stores its single entry and passes it to the
     * adapter's update. When the list is empty, the response replaces the adapter's content
     * instead.
     */
    private void getMsgList1() {
        String pageNum = "1";
        String pageCount = "1";
        ServiceAPI.newInstance1().getMsgList(expertId, vebebeUserId, pageNum, pageCount, new ResponseCallback<MsgListResponse>() {
            @Override
            public void onSuccess(MsgListResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    if (adapter.getItemCount() != 0) {
                        boolean flag = data.getUserConsultMsgDtoList().get(0).save();
                        Log.d("flag", "onSuccess: " + flag);
                        adapter.update(data.getUserConsultMsgDtoList().get(0));
                    } else {
                        adapter.setData(data);
                    }
                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }


    /**
     * Makes the same single-entry request as getMsgList1, but appends the entry and scrolls to it
     * instead of updating an existing row.
     */
    private void getMsgList2() {
        String pageNum = "1";
        String pageCount = "1";
        ServiceAPI.newInstance1().getMsgList(expertId, vebebeUserId, pageNum, pageCount, new ResponseCallback<MsgListResponse>() {
            @Override
            public void onSuccess(MsgListResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    if (adapter.getItemCount() != 0) {
                        boolean flag = data.getUserConsultMsgDtoList().get(0).save();
                        Log.d("flag", "onSuccess: " + flag);
                        adapter.addDataBean(data.getUserConsultMsgDtoList().get(0));
                        ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount());
                    } else {
                        adapter.setData(data);
                    }

                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    /**
     * Runs on a worker thread. Each path is loaded, reduced to a thumbnail a quarter of its width
     * and height (4000 by 3000 becomes 1000 by 750), compressed, paused for 10 ms, then
     * Base64-encoded with request id 1 and this fragment as the listener.
     */
    private void handlerResult(ArrayList<String> result) {
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                Bitmap bitmap = ImageFactory.getBitmap(result.get(i));
                bitmap = ImageFactory.getImageThumbnail(result.get(i), bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                bitmap = ImageFactory.compressImage(bitmap);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                new Base64Helper().processBase64(bitmap, 1, this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches turn their result into a list of paths and run handlerResult on a new
        // thread, so decoding and scaling stay off the main thread. A cancelled pick or capture
        // does nothing.
        if (requestCode == PICK_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                final ArrayList<String> result = data.getStringArrayListExtra("picker_result");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            handlerResult(result);
                        }
                    }
                }).start();
            }
        } else if (requestCode == CODE_CAMERA_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                final ArrayList<String> result = new ArrayList<String>();
                // The camera branch uses the path chosen when the capture started.
                result.add(mFilePath);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            handlerResult(result);
                        }
                    }
                }).start();
            }
        }
    }


    public void softKeyBoardVisibleListener() {
        final View decorView = getActivity().getWindow().getDecorView();
        // The listener is stored in keyBoardListener as it is added, so onDestroyView can remove
        // this exact instance.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyBoardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取屏幕的可用区域
                decorView.getWindowVisibleDisplayFrame(rect);

                //可见高度与窗口高度
                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();

                // A visible height below 80% of the window height counts as an open keyboard. A
                // visible height of 1100 in a window of 1920 gives 0.57, so the panel is hidden
                // and the list scrolls to the end, while 1800 of 1920 gives 0.94 and nothing
                // happens. A window height of 0 gives NaN or infinity, which fails the test.
                boolean visible = ((double) displayHight / hight < 0.8);
                if (visible) {
                    // The listener sits on the activity's decor view; onDestroyView removes it
                    // before the bound views are set to null.
                    try {
                        loSendMsgType.setVisibility(View.GONE);
                        ReclcerViewHelper.MoveToPosition(xrvConsultMsgContents.getLayoutManager(), xrvConsultMsgContents, adapter.getItemCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onBase64Completed(int reqId, String result) {
        sendMessageImage(result);
    }
}
