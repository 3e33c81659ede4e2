/*
 * Shows one course's detail screen with an inline video player, introduction and comment tabs, and
 * a courseware PDF download. onViewCreated binds the views and then runs initView, eventHandler,
 * getPlayCourse and the keyboard watcher in that order. getPlayCourse loads the course
 * asynchronously and stores it in playCourseResponse and filePath; the play, download and open
 * buttons read those fields later. The download marks the file as done in SharedPreferences under
 * its path, and that flag decides whether the download icon or the open button appears.
 * Orientation changes swap the player between a 200dp strip and full screen and hide or show the
 * header.
 */
package com.jallara.frou.expert.ui.courses;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tedcoder.wkvideoplayer.util.DensityUtil;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.BaseResponse;
import com.jallara.frou.expert.model.http.response.CourseCommentResponse;
import com.jallara.frou.expert.model.http.response.PlayCourseResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.login.LoginActivity;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.ui.view.ProgressToggleButton;
import com.jallara.frou.expert.util.ImageLoader;

import java.io.File;
import java.io.IOException;

/**
 * Hosted by an activity that switches fragments through CoursesActivity.instance. The header's
 * visibility is driven from three places: the back key, onSwitchPageType and the keyboard
 * listener, and all three use the requested orientation to decide.
 */
public class FragCourseDetail extends Fragment {


    @Bind(R.id.header)
    LinearLayout header;
    @Bind(R.id.video_container)
    FrameLayout videoContainer;

    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;
    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;
    @Bind(R.id.audtoView)
    SuperVideoPlayer audtoView;
    @Bind(R.id.lo_tab_introduction)
    LinearLayout loTabIntroduction;
    @Bind(R.id.line_left)
    View lineLeft;
    @Bind(R.id.lo_tab_evaluate)
    LinearLayout loTabEvaluate;
    @Bind(R.id.line_right)
    View lineRight;
    @Bind(R.id.lo_evaluate)
    LinearLayout loEvaluate;
    @Bind(R.id.lo_introduction)
    LinearLayout loIntroduction;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.lo_video_info)
    FrameLayout loVideoInfo;
    @Bind(R.id.iv_video_pre)
    ImageView ivVideoPre;
    @Bind(R.id.tv_course_name)
    TextView tvCourseName;
    @Bind(R.id.tv_intro)
    TextView tvIntro;
    @Bind(R.id.bt_video_start)
    Button btVideoStart;
    @Bind(R.id.iv_expert_portrait)
    ImageView ivExpertPortrait;
    @Bind(R.id.tv_expert_name)
    TextView tvExpertName;
    @Bind(R.id.tv_expert_introdution)
    TextView tvExpertIntrodution;
    @Bind(R.id.tv_course_introdution)
    TextView tvCourseIntrodution;
    @Bind(R.id.tv_train_method_introdution)
    TextView tvTrainMethodIntrodution;
    @Bind(R.id.bt_open)
    Button btOpen;
    @Bind(R.id.ptb_download)
    ProgressToggleButton ptbDownload;
    @Bind(R.id.iv_course_download)
    ImageView ivCourseDownload;
    @Bind(R.id.et_evaluate_content)
    EditText etEvaluateContent;
    @Bind(R.id.rv_evaluate_list)
    RecyclerView rvEvaluateList;
    @Bind(R.id.bt_send_evaluate)
    Button btSendEvaluate;

    /**
     * Created in initView and filled by refreshView2. getCourseComment must therefore not run
     * before initView.
     */
    private AdapterCourseEvaluateList adapter;
    /**
     * Created on the main thread with the fragment, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Polls the player position once per second by reposting itself. getCurrentPosition is in
     * milliseconds. Once the position reaches 300000 ms (time/60/1000 >= 5), it opens PayActivity
     * with the course id and leaves this screen instead of reposting.
     */
    private Runnable playRunable = new Runnable() {
        @Override
        public void run() {
            if (audtoView != null) {
                Log.d("playRunable", "run: " + audtoView.getmVideoView().getCurrentPosition());
                int time = audtoView.getmVideoView().getCurrentPosition();
                // time/60/100 uses integer division, so it equals 4 for positions from 24000 to
                // 29999 ms. The toast therefore fires on every one-second tick inside that window.
                if (time / 60 / 100 == 4) {
                    new CustomToast().
                            ToastShow(getActivity(), "试看即将结束，请尽快前往支付");
                }
                if (time / 60 / 1000 >= 5) {
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("COURSE_ID", courseId);
                    getActivity().startActivity(intent);
                    getActivity().onBackPressed();
                } else {
                    handler.postDelayed(this, 1000);
                }

            }
        }
    };
    /**
     * Holds the value stored under "ISPAYLEVER" plus the user id, or "0" when no one is
     * registered. Only the string "1" is compared against it.
     */
    private String isPaylever;
    private PlayCourseResponse playCourseResponse;
    /**
     * Local path of the courseware PDF for the loaded course, set in getPlayCourse. btOpen hands
     * it to the PDF reader, so it stays null until the course has loaded.
     */
    private String filePath;
    /**
     * Defaults to "1"; the default is reapplied in onViewCreated if the field was set to null
     * before the view was created.
     */
    String courseId = "1";

    /**
     * Inflates without a parent, so the layout root gets no layout params derived from container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_course_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything below, because every later step reads the bound fields.
        ButterKnife.bind(this, view);
        if (courseId == null) {
            courseId = "1";
        }
        // Reads the pay-level flag saved for the registered user. The key combines a fixed prefix
        // with the user id, so each user has a separate flag.
        if (Global.getRegisterRes() != null) {
            isPaylever = SharedPreferencesUtil.queryValue("ISPAYLEVER" + Global.getRegisterRes().getId());
        } else {
            isPaylever = "0";
        }
        // initView creates the adapter and hides the player before eventHandler installs listeners
        // that use them. getPlayCourse then fills the views asynchronously.
        initData();
        initView();
        eventHandler();
        getPlayCourse();
        softKeyBoardVisibleListener();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Consumes the back key only on ACTION_DOWN. In landscape it returns to portrait and
        // restores the header instead of leaving; otherwise it delegates to the activity. The view
        // must be focusable in touch mode to receive key events at all, hence the two calls above.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        audtoView.setPageType(MediaController.PageType.SHRINK);
                        header.setVisibility(View.VISIBLE);
                        flag = true;
                    } else {
                        getActivity().onBackPressed();
                        flag = true;
                    }
                }
                return flag;
            }
        });
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void eventHandler() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().onBackPressed();
            }
        };
        ivFragTitleBack.setOnClickListener(backListener);
        txtFragBack.setOnClickListener(backListener);

        // Selecting the comment tab highlights its label and underline, dims the introduction tab
        // and swaps the visible panel. It refetches the comment list on every selection, so the
        // list reflects new comments without any other refresh.
        loTabEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests cannot see comments. The saved login info is cleared and the login screen
                // opens, tagged with EXIT "Couser".
                if (MainActivity.instance.isGuestMode) {
                    SharedPreferencesUtil.keepShared("LOGINRESINFO", "");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("EXIT", "Couser");
                    getActivity().startActivity(intent);
                } else {
                    tvRight.setTextColor(getResources().getColor(R.color.color_6bb0f7));
                    tvLeft.setTextColor(getResources().getColor(R.color.gray_666666));
                    lineRight.setBackgroundColor(getResources().
                            getColor(R.color.color_6bb0f7));
                    lineLeft.setBackgroundColor(getResources().
                            getColor(android.R.color.transparent));
                    loEvaluate.setVisibility(View.VISIBLE);
                    loIntroduction.setVisibility(View.GONE);
                    getCourseComment();
                }

            }
        });
        // Mirror of the comment tab's styling with the colours swapped. It fetches nothing,
        // because the introduction texts are filled once by refreshView.
        loTabIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvLeft.setTextColor(getResources().getColor(R.color.color_6bb0f7));
                tvRight.setTextColor(getResources().getColor(R.color.gray_666666));
                lineLeft.setBackgroundColor(getResources().
                        getColor(R.color.color_6bb0f7));
                lineRight.setBackgroundColor(getResources().
                        getColor(android.R.color.transparent));
                loEvaluate.setVisibility(View.GONE);
                loIntroduction.setVisibility(View.VISIBLE);
            }
        });
        // Plays immediately on Wi-Fi; otherwise it asks first. Both branches run the same start
        // sequence: hide the poster block, show the player, build the URI and play from position
        // 0. Before the course has loaded, playCourseResponse is null, so only the poster block
        // disappears and nothing plays.
        btVideoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWifiConnected(getContext())) {
                    loVideoInfo.setVisibility(View.GONE);
                    if (playCourseResponse != null) {
                        audtoView.setVisibility(View.VISIBLE);
                        // The media URL is MEDIA_ADDRESS, then "/vebebe/", then the
                        // server-supplied relative video path.
                        Uri uri = Uri.parse(ServiceConfigs.MEDIA_ADDRESS + "/vebebe/" + playCourseResponse.getExpertCourseInfo().getCourseVideoPath());
                        audtoView.loadAndPlay(uri, 0);
                        audtoView.setTitle(playCourseResponse.getExpertCourseInfo().getCourseName());
                        if (!"1".equals(isPaylever)) {
                        }
                    }
                } else {
                    new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                            .setMessage("您正在使用2G/3G/4G网络。播放视频会消耗较多流量，可能导致运营商向您收取更多费用，强烈建议您连接Wi-Fi后再播放视频。")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            loVideoInfo.setVisibility(View.GONE);
                            if (playCourseResponse != null) {
                                audtoView.setVisibility(View.VISIBLE);
                                Uri uri = Uri.parse(ServiceConfigs.MEDIA_ADDRESS + "/vebebe/" + playCourseResponse.getExpertCourseInfo().getCourseVideoPath());
                                audtoView.loadAndPlay(uri, 0);
                                audtoView.setTitle(playCourseResponse.getExpertCourseInfo().getCourseName());
                                if (!"1".equals(isPaylever)) {
                                }
                            }
                        }
                    }).show();
                }

            }
        });

        // Whitespace-only input counts as empty after trim, so it shows a toast and sends nothing.
        // The keyboard is closed as soon as the request is sent, before any reply arrives.
        btSendEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etEvaluateContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    sendCommentToCourse(content);
                    closeKeyBorad();
                } else {
                    new CustomToast().ToastShow(getContext(), "发送内容不能为空！");
                }

            }
        });

        // Swaps the download icon for the progress button before starting, so the user sees
        // progress at once. The URL is built the same way as the video URL but from the courseware
        // path. Unlike the play button, this path dereferences playCourseResponse without a null
        // check.
        ivCourseDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isWifiConnected(getContext())) {
                    ivCourseDownload.setVisibility(View.GONE);
                    ptbDownload.setVisibility(View.VISIBLE);
                    downloadCourse(ServiceConfigs.MEDIA_ADDRESS + "/vebebe/" + playCourseResponse.getExpertCourseInfo().getCoursewarePath());
                } else {
                    new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                            .setMessage("您正在使用2G/3G/4G网络。下载课件会消耗较多流量，可能导致运营商向您收取更多费用，强烈建议您连接Wi-Fi后再下载课件。")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ivCourseDownload.setVisibility(View.GONE);
                            ptbDownload.setVisibility(View.VISIBLE);
                            downloadCourse(ServiceConfigs.MEDIA_ADDRESS + "/vebebe/" + playCourseResponse.getExpertCourseInfo().getCoursewarePath());
                        }
                    }).show();
                }
            }
        });
        // Opens the reader with filePath, so the PDF path comes from the course loaded by
        // getPlayCourse, not from the download callbacks.
        btOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragPDFReader fragPDFReader = new FragPDFReader();
                fragPDFReader.pdfPath = filePath;
                CoursesActivity.instance.loadFragment(
                        fragPDFReader, true);
            }
        });
    }

    /**
     * Returns true only when the Wi-Fi network reports CONNECTED. A null context gives false,
     * which sends callers into the mobile-data confirmation dialog.
     */
    public boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (NetworkInfo.State.CONNECTED == wifi) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    private void downloadCourse(String url) {
        // This local shadows the field of the same name but is derived the same way from the
        // course name, so both point at the same file. It is final so the listener below can use
        // it as the SharedPreferences key.
        final String filePath = coursePdfPath(playCourseResponse.getExpertCourseInfo().getCourseName());
        // setCallbackProgressTimes limits how many progress callbacks the library delivers, up to
        // 500 over the whole download. The listener runs its UI updates only when ptbDownload is
        // still bound.
        FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setCallbackProgressTimes(500)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("progress", "pending:");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("progress", "progress: soFarBytes : " + soFarBytes + "totalBytes : " + totalBytes);
                        // Scales progress to roughly 1–101. For example, totalBytes 1000 and
                        // soFarBytes 500 give 500 / 10 + 1 = 51. Totals under 100 would make
                        // totalBytes / 100 zero and divide by zero, so those cases show a fixed 50
                        // instead.
                        if (totalBytes >= 100) {
                            int progress = soFarBytes / (totalBytes / 100) + 1;
                            if (ptbDownload != null) {
                                ptbDownload.setProgress(progress);
                                ptbDownload.setVisibility(View.VISIBLE);
                                // Keeps the open button hidden while a download is in progress,
                                // even if an earlier download had shown it.
                                btOpen.setVisibility(View.GONE);
                            }

                        } else {
                            if (ptbDownload != null) {
                                ptbDownload.setProgress(50);
                            }
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.d("progress", "blockComplete:");
                        // Marks the file as downloaded under its own path. getPlayCourse reads
                        // this key on the next visit to choose between the open button and the
                        // download icon.
                        SharedPreferencesUtil.keepShared(filePath, true);
                        if (ptbDownload != null) {
                            ptbDownload.setProgress(100);
                        }

                    }


                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.d("progress", "completed:");
                        // Sets the same flag again and then swaps the progress button for the open
                        // button. This is the only callback that reveals btOpen.
                        SharedPreferencesUtil.keepShared(filePath, true);
                        if (ptbDownload != null) {
                            ptbDownload.setProgress(100);
                            ptbDownload.setVisibility(View.GONE);
                            btOpen.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.d("progress", "paused:");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.d("progress", "error:");
                        e.printStackTrace();
                        // Restores the download icon so the user can retry. The toast is shown
                        // even when the views are already unbound.
                        if (ptbDownload != null) {
                            ptbDownload.setVisibility(View.GONE);
                            ivCourseDownload.setVisibility(View.VISIBLE);
                        }
                        new CustomToast().ToastShow(getContext(), "课件下载失败");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.d("progress", "warn:" + task.getEtag());
                    }
                }).start();
    }

    /**
     * Builds <save root>/courses/<courseName>.pdf. The canonical-path check keeps the result
     * inside the courses directory. A name such as "../x" resolves outside it and falls through to
     * the last line. If canonicalisation throws, only the message is logged and the fallback is
     * used.
     */
    private String coursePdfPath(String courseName) {
        String baseDir = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "courses";
        String path = baseDir + File.separator + courseName + ".pdf";
        try {
            String basePath = new File(baseDir).getCanonicalPath() + File.separator;
            if (new File(path).getCanonicalPath().startsWith(basePath)) {
                return path;
            }
        } catch (IOException e) {
            Log.d("progress", "path: " + e.getMessage());
        }
        // getName keeps only the last path component, so "../x" yields <root>/courses/x.pdf.
        return baseDir + File.separator + new File(courseName + ".pdf").getName();
    }

    private String ExpertId;

    /**
     * Does nothing when no user is registered. The click handler has already closed the keyboard,
     * and the typed text stays in the box.
     */
    private void sendCommentToCourse(String content) {
        if (Global.getRegisterRes() != null) {
            ExpertId = Global.getRegisterRes().getId();
            ServiceAPI.newInstance1().sendCommentToCourse(courseId, ExpertId, content, new ResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    // Skips all UI work if the view was destroyed while the request was pending,
                    // because the fields are null after unbind.
                    if (getView() == null) return;
                    if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                        etEvaluateContent.setText("");
                        new CustomToast().ToastShow(getContext(), "评论成功！");
                        // Reloads the whole list after a successful post so the new comment
                        // appears.
                        getCourseComment();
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

    }

    /**
     * Requests page 1 with a page size of Integer.MAX_VALUE ("2147483647") to fetch all comments
     * in one call. Unlike the other callbacks, this one does not check getView() before updating
     * the adapter.
     */
    private void getCourseComment() {
        String pageNum = "1";
        String pageCount = Integer.MAX_VALUE + "";
        ServiceAPI.newInstance1().getCourseComment(courseId, pageNum, pageCount, new ResponseCallback<CourseCommentResponse>() {
            @Override
            public void onSuccess(CourseCommentResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    refreshView2(data);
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

    private void refreshView2(CourseCommentResponse data) {
        // Replaces the adapter's data with the server list in one call.
        adapter.setData(data.getCourseCommentDtoList());
    }


    /**
     * Loads the course for courseId. On success it fills the views, then stores the response and
     * the PDF path that the button handlers depend on.
     */
    private void getPlayCourse() {
        ServiceAPI.newInstance1().getPlayCourse(courseId, new ResponseCallback<PlayCourseResponse>() {
            @Override
            public void onSuccess(PlayCourseResponse data) {
                if (getView() == null) return;
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    refreshView(data);
                    playCourseResponse = data;
                    // Uses the same derivation as downloadCourse, so the SharedPreferences key
                    // checked here matches the one written on completion.
                    filePath = coursePdfPath(playCourseResponse.getExpertCourseInfo().getCourseName());
                    boolean isDown = SharedPreferencesUtil.queryBooleanValue(filePath, false);
                    if (!isDown) {
                        ivCourseDownload.setVisibility(View.VISIBLE);
                    } else {
                        btOpen.setVisibility(View.VISIBLE);
                        ivCourseDownload.setVisibility(View.GONE);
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
     * Hides the soft keyboard using the decor view's window token, so it works whichever view
     * holds focus.
     */
    private void closeKeyBorad() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Runs before the course loads. It sets placeholder texts, keeps the player invisible until
     * play is pressed, and keeps the download icon hidden until getPlayCourse decides whether the
     * file is already present.
     */
    private void initView() {
        txtFragTitle.setText("课程详情");
        tvCourseName.setText("课程名字");
        tvIntro.setText("课程介绍");
        audtoView.setVisibility(View.INVISIBLE);
        rvEvaluateList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterCourseEvaluateList(getActivity());
        rvEvaluateList.setAdapter(adapter);
        ivCourseDownload.setVisibility(View.GONE);
    }

    private void refreshView(PlayCourseResponse data) {
        if (data != null) {
            // Registers the player callbacks only once data has arrived, so close and fullscreen
            // events are handled from then on.
            audtoView.setVideoPlayCallback(mVideoPlayCallback);
            tvCourseName.setText(data.getExpertCourseInfo().getCourseName());
            tvIntro.setText(data.getExpertCourseInfo().getCourseIntroduction());
            ImageLoader.loadImage(getContext(), data.getExpertCourseInfo().getPortraitImagePath(), ivExpertPortrait);
            // applyBlur only registers a one-shot pre-draw listener. The blur runs on the next
            // draw pass and uses whatever ivVideoPre shows at that moment, which may come before
            // the image load below finishes.
            applyBlur();
            ImageLoader.loadImage(getContext(), data.getExpertCourseInfo().getCourseImagePath(), ivVideoPre);
            tvExpertName.setText(data.getExpertCourseInfo().getExpertName());
            // The two U+3000 ideographic spaces indent the first line of each paragraph by two
            // full-width characters.
            tvExpertIntrodution.setText("\u3000\u3000" + data.getExpertCourseInfo().getIntroduction());
            tvCourseIntrodution.setText("\u3000\u3000" + data.getExpertCourseInfo().getCourseIntroduction());
            tvTrainMethodIntrodution.setText("\u3000\u3000" + data.getExpertCourseInfo().getTrainMethod());
        }
    }

    /**
     * Removes the listener on its first call, so the blur runs once per applyBlur call and not on
     * every frame.
     */
    private void applyBlur() {
        ivVideoPre.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ivVideoPre.getViewTreeObserver().removeOnPreDrawListener(this);
                ivVideoPre.buildDrawingCache();

                Bitmap bmp = ivVideoPre.getDrawingCache();
                blur(bmp, ivVideoPre);
                return true;
            }
        });
    }

    /**
     * Needs API 17 for ScriptIntrinsicBlur. The drawing cache is drawn into a bitmap of the view's
     * measured size, blurred in place on one RenderScript allocation, copied back and set as the
     * view's image.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void blur(Bitmap bkg, ImageView view) {
        long startMs = System.currentTimeMillis();

        float radius = 25;

        Bitmap overlay = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Shifts the canvas by the view's left and top offsets, so the cache bitmap is drawn
        // offset by that amount within the overlay.
        canvas.translate(-view.getLeft(), -view.getTop());
        canvas.drawBitmap(bkg, 0, 0, null);
        RenderScript rs = RenderScript.create(getActivity());
        final Allocation overlayAlloc = Allocation.createFromBitmap(rs, overlay);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, overlayAlloc.getElement());
        blur.setInput(overlayAlloc);
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(radius);
        blur.forEach(overlayAlloc);
        overlayAlloc.copyTo(overlay);

        view.setImageBitmap(new BitmapDrawable(getResources(), overlay).getBitmap());
        // The RenderScript context is created and destroyed on every call. Nothing from it is kept
        // after the copy back.
        rs.destroy();
    }

    /**
     * Removes the keyboard listener from the activity's decor view before unbinding. Without this,
     * the listener would outlive the fragment and keep it reachable.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        ButterKnife.unbind(this);
    }

    /**
     * Handles events from the player. Closing the player returns to portrait, and the fullscreen
     * toggle flips orientation, page type and header visibility together so the three stay
     * consistent.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            audtoView.close();
            resetPageToPortrait();

        }

        @Override
        public void onSwitchPageType() {
            // The portrait branch matches the back-key handler. The landscape branch also closes
            // the keyboard, because the header is hidden in landscape anyway.
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                audtoView.setPageType(MediaController.PageType.SHRINK);
                header.setVisibility(View.VISIBLE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                audtoView.setPageType(MediaController.PageType.EXPAND);
                header.setVisibility(View.GONE);
                closeKeyBorad();
            }

        }

        @Override
        public void onPlayFinish() {

        }
    };

    /**
     * Resizes the player after rotation, which requires the host to handle orientation changes
     * itself. In landscape it makes the window fullscreen and sizes the player from DensityUtil's
     * height for its height and width for its width; the local names are swapped, but each value
     * ends up in its matching dimension. In portrait it clears the fullscreen and no-limits flags
     * and restores full width by 200dp.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (audtoView != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //切换为横屏

                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().getDecorView().invalidate();


                float height = DensityUtil.getWidthInPx(getActivity());
                float width = DensityUtil.getHeightInPx(getActivity());

                audtoView.getLayoutParams().height = (int) width;
                audtoView.getLayoutParams().width = (int) height;

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //切换为竖屏

                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                // Clears only the fullscreen bit and keeps the other window flags unchanged.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().setAttributes(attrs);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


                float width = DensityUtil.getWidthInPx(getActivity());
                float height = DensityUtil.dip2px(getActivity(), 200.f);

                audtoView.getLayoutParams().height = (int) height;
                audtoView.getLayoutParams().width = (int) width;
            }
        }
    }

    /**
     * 重置为竖屏
     */
    private void resetPageToPortrait() {
        // Does nothing when already portrait. It leaves header visibility unchanged.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            audtoView.setPageType(MediaController.PageType.SHRINK);
        }
    }

    /**
     * Kept in a field so onDestroyView can remove the exact instance that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    /**
     * 软键盘弹出隐藏处理
     */
    public void softKeyBoardVisibleListener() {
        // Detects the soft keyboard from the visible part of the window. The listener sits on the
        // activity's decor view, so onDestroyView removes it before the views are unbound.
        final View decorView = getActivity().getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                //计算出可见屏幕的高度
                int displayHight = rect.bottom - rect.top;
                //获得屏幕整体的高度
                int hight = decorView.getHeight();
                // The visible frame's height divided by the decor height. Below 0.8 counts as
                // keyboard shown; for example 1100 / 1920 ≈ 0.57 is shown, and 1800 / 1920 ≈ 0.94
                // is hidden.
                double visibleRatio = (double) displayHight / hight;
                boolean visible;
                //比例小于0.8则显示
                if (visibleRatio < 0.8) {
                    // 键盘显示
                    visible = true;
                } else {
                    // 键盘隐藏
                    visible = false;
                }

                // Hides the header while the keyboard is up so the comment input keeps more room.
                // The null checks cover layouts that arrive after unbind.
                if (visible) {
                    if (header != null) {
                        header.setVisibility(View.GONE);
                    }

                } else {
                    if (header != null) {
                        // With the keyboard hidden, the header is restored unless landscape
                        // playback keeps it hidden.
                        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            header.setVisibility(View.VISIBLE);
                        } else {
                            header.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
}
