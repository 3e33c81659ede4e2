/*
 * Shows the signed-in expert's own profile tab: portrait, name, level, gender, introduction and an
 * audit-status badge, with taps leading to settings, profile editing or a call prompt.
 * onViewCreated binds the widget fields, attaches click listeners and paints any profile already
 * cached in Global. onResume then fetches a fresh profile, stores it in Global and repaints
 * through refreshView. refreshView also sets aStatus, the audit state that the portrait, name and
 * authorize-link handlers branch on.
 */
package com.jallara.frou.expert.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MyIndexInfo;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.MyIndexResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.mine.MineActivity;
import com.jallara.frou.expert.ui.mine.SettingActivity;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.ImageLoader;

public class TabMainMineFragment2 extends Fragment {

    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.iv_expert_portrait)
    CircularImageView ivExpertPortrait;
    @Bind(R.id.tv_autherize_status)
    TextView tvAutherizeStatus;
    @Bind(R.id.tv_expert_name)
    TextView tvExpertName;
    @Bind(R.id.tv_expert_level)
    TextView tvExpertLevel;
    @Bind(R.id.tv_to_autherize)
    TextView tvToAutherize;
    @Bind(R.id.tv_introduction)
    TextView tvIntroduction;
    @Bind(R.id.iv_gender)
    ImageView ivGender;
    /**
     * Audit state from refreshView: 0 uncertified, 1 certified, 2 under review, 3 rejected. An
     * empty or non-numeric server value leaves the previous value in place, and before any numeric
     * value arrives taps see the default 0.
     */
    private int aStatus = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means layout parameters from the container are not applied to
        // the root view.
        return inflater.inflate(R.layout.fragment_tab_main_mine_fragment2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before eventHandler and refreshView, which dereference the bound
        // fields that are null until now.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        // Paints the last cached profile at once so the tab is filled while the request started in
        // onResume is in flight.
        if (Global.getMyIndexInfo() != null) {
            refreshView(Global.getMyIndexInfo());
        }

    }


    private void initView() {

    }


    private void eventHandler() {
        //设置
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        //头像
        ivExpertPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under review (2) only shows a toast; certified (1) opens a dialog saying changes
                // now go by phone; any other value, including 0, 3 and unknown codes, opens
                // MineActivity.
                if (aStatus == 2) {
                    new CustomToast().ToastShow(getContext(), "正在审核中");
                } else if (aStatus == 1) {
                    new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                            .setMessage("您已通过睡眠师资格审核，如需修改资料，请致电020-12345678")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call, so no call permission is
                                    // needed.
                                    Intent intent = new Intent(
                                            Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:020-12345678");
                                    intent.setData(data);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    Intent intent = new Intent(getActivity(), MineActivity.class);
                    startActivity(intent);
                }
            }
        });
        //名字
        tvExpertName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same branches as the portrait handler, so tapping the name or the portrait leads
                // to the same place for each status.
                if (aStatus == 2) {
                    new CustomToast().ToastShow(getContext(), "正在审核中");
                } else if (aStatus == 1) {
                    new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                            .setMessage("您已通过睡眠师资格审核，如需修改资料，请致电020-12345678")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:020-12345678");
                                    intent.setData(data);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    Intent intent = new Intent(getActivity(), MineActivity.class);
                    startActivity(intent);
                }
            }
        });

        //去认证
        tvToAutherize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the portrait and name, status 1 is not stopped here: every status except
                // 2 opens MineActivity, adding a string extra keyed tvToAutherize that the other
                // paths do not send. refreshView makes the link invisible for status 1, and
                // invisible views receive no taps.
                if (aStatus == 2) {
                    new CustomToast().ToastShow(getContext(), "正在审核中");
                } else {
                    Intent intent = new Intent(getActivity(), MineActivity.class);
                    intent.putExtra("tvToAutherize", "tvToAutherize");
                    startActivity(intent);
                }
            }
        });
    }

    public void getExpertMyIndex() {
        // Assumes the registration response in Global is already set; the id it holds selects
        // whose profile is fetched.
        String expertId = Global.getRegisterRes().getId();
        ServiceAPI.newInstance1().getExpertMyIndex(expertId, new ResponseCallback<MyIndexResponse>() {
            @Override
            public void onSuccess(MyIndexResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    // Caching happens before the view check, so a later onViewCreated can still
                    // paint this result after the tab's view was destroyed.
                    Global.setMyIndexInfo(data.getMyIndexInfo());
                    // Once the view is gone (the tab was left) only the cache is updated.
                    if (getView() == null) return;
                    refreshView(data.getMyIndexInfo());
                } else {
                    // A non-success status shows the server message and leaves both the cache and
                    // the widgets unchanged.
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // Failure only shows the error text; the next attempt comes with the next
                // onResume.
                new CustomToast().ToastShow(getContext(), error);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the tab becomes active, such as after returning from an activity it
        // started.
        getExpertMyIndex();
    }

    /**
     * Copies one MyIndexInfo into the widgets; null changes nothing. The views must be bound,
     * which onViewCreated ensures by binding first and the network callback by its getView check.
     */
    private void refreshView(MyIndexInfo info) {
        if (info != null) {
            ImageLoader.loadImage(getContext(), info.getPortraitImagePath(), ivExpertPortrait, R.mipmap.pic_head_male);
            tvExpertName.setText(info.getExpertName());
            tvIntroduction.setText(info.getIntroduction());

            // Level "0" shows the student label; any other value, null included, shows the expert
            // label.
            if ("0".equals(info.getLever())) {
                tvExpertLevel.setText("学员");
            } else {
                tvExpertLevel.setText("专家");
            }

            // An empty or null gender hides the icon; the male string picks the male icon and any
            // other non-empty value the female one.
            if (TextUtils.isEmpty(info.getGender())) {
                ivGender.setVisibility(View.GONE);
            } else {
                ivGender.setVisibility(View.VISIBLE);
                if ("男".equals(info.getGender())) {
                    ivGender.setImageResource(R.mipmap.icon_sex_male);
                } else {
                    ivGender.setImageResource(R.mipmap.icon_sex_female);
                }
            }


            String auditStatus = info.getAuditStatus();
            // For "2", aStatus becomes 2 and the under-review badge shows with the authorize link
            // visible; "" or "abc" skips the block, keeping the old badge and aStatus.
            if (!TextUtils.isEmpty(auditStatus) && TextUtils.isDigitsOnly(auditStatus)) {
                aStatus = Integer.parseInt(auditStatus);
                switch (aStatus) {
                    case 0://未认证
                        tvAutherizeStatus.setText("未认证");
                        tvAutherizeStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unautherized));
                        tvAutherizeStatus.setTextColor(getResources().getColor(R.color.white));
                        tvToAutherize.setVisibility(View.VISIBLE);
                        break;
                    case 1://已认证
                        tvAutherizeStatus.setText("已认证");
                        tvAutherizeStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_autherized));
                        tvAutherizeStatus.setTextColor(getResources().getColor(R.color.white));
                        // INVISIBLE keeps the link's space in the layout, so neighbouring widgets
                        // stay in place once certification is granted.
                        tvToAutherize.setVisibility(View.INVISIBLE);
                        break;
                    case 2://审核中
                        tvAutherizeStatus.setText("审核中");
                        tvAutherizeStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_autherizing));
                        tvAutherizeStatus.setTextColor(getResources().getColor(R.color.white));
                        tvToAutherize.setVisibility(View.VISIBLE);
                        break;
                    case 3://未通过
                        tvAutherizeStatus.setText("未通过");
                        tvAutherizeStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unautherized));
                        tvAutherizeStatus.setTextColor(getResources().getColor(R.color.white));
                        tvToAutherize.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder; a response arriving later relies on
        // getView being null to skip them.
        ButterKnife.unbind(this);
    }

}
