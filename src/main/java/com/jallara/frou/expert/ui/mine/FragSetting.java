/*
 * Shows the per-user settings page: three pairs of controls, each a ToggleButton and a Switch, for
 * new message tip, sound and shock, plus feedback/help and about-us entries and an exit button.
 * onViewCreated binds the views first, then initView loads each control's state from
 * SharedPreferences, then eventHandler attaches listeners that write every change back. Each value
 * is stored under a key built from a fixed prefix and the logged-in user's id. Subpages open
 * through the static SettingActivity.instance, so this fragment expects SettingActivity as its
 * host. Exit asks for confirmation, clears the stored login info and starts the login screen.
 */
package com.jallara.frou.expert.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.login.LoginActivity;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.rey.material.widget.Switch;

/**
 * 设置页面
 */
public class FragSetting extends Fragment {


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
    @Bind(R.id.switch_new_message_tip)
    Switch switchNewMessageTip;
    @Bind(R.id.tgb_new_message_tip)
    ToggleButton tgbNewMessageTip;
    @Bind(R.id.switch_sound)
    Switch switchSound;
    @Bind(R.id.tgb_sound)
    ToggleButton tgbSound;
    @Bind(R.id.switch_shock)
    Switch switchShock;
    @Bind(R.id.tgb_shock)
    ToggleButton tgbShock;
    @Bind(R.id.lo_feedback)
    LinearLayout loFeedback;
    @Bind(R.id.lo_aboutus)
    LinearLayout loAboutus;
    @Bind(R.id.lo_no_noti)
    LinearLayout loNoNoti;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public FragSetting() {
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_frag_setting, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView and eventHandler because both use the bound fields.
        // initView runs before eventHandler, so its setChecked calls fire no listeners and do not
        // write the stored values back.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
    }

    private void initView() {
        // Each key is a prefix plus the current user's id, so settings are kept per account; for a
        // user with id 42 the sound key is TGBSOUND42. Both controls of a pair read the same key,
        // so they start in the same state.
        txtFragTitle.setText("设置");
        tgbNewMessageTip.setChecked(SharedPreferencesUtil.queryBooleanValue("TGBNEWMESSAGETIP" + Global.getRegisterRes().getId()));
        tgbSound.setChecked(SharedPreferencesUtil.queryBooleanValue("TGBSOUND"+Global.getRegisterRes().getId()));
        tgbShock.setChecked(SharedPreferencesUtil.queryBooleanValue("TGBSHOCK"+Global.getRegisterRes().getId()));
        switchNewMessageTip.setChecked(SharedPreferencesUtil.queryBooleanValue("TGBNEWMESSAGETIP"+Global.getRegisterRes().getId()));
        switchSound.setChecked(SharedPreferencesUtil.queryBooleanValue("TGBSOUND"+Global.getRegisterRes().getId()));
        switchShock.setChecked(SharedPreferencesUtil.queryBooleanValue("TGBSHOCK"+Global.getRegisterRes().getId()));
        // The lo_no_noti row is shown only while the new message tip is off, and the switch
        // listener below keeps it in step.
        if (SharedPreferencesUtil.queryBooleanValue("TGBNEWMESSAGETIP"+Global.getRegisterRes().getId())) {
            loNoNoti.setVisibility(View.GONE);
        }
        else {
            loNoNoti.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 主要事件绑定
     */
    private void eventHandler() {
        // 返回
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the back arrow and the back text delegate to the activity's back handling.
                // This page is SettingActivity's first fragment and is not on the back stack, so
                // back leaves that activity.
                getActivity().onBackPressed();
            }
        };
        txtFragBack.setOnClickListener(backListener);
        ivFragTitleBack.setOnClickListener(backListener);
        // The ToggleButton listeners only persist the new value. The Switch of the same pair
        // writes the same key, so whichever control changed last decides what is stored.
        tgbNewMessageTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.keepShared("TGBNEWMESSAGETIP"+Global.getRegisterRes().getId(),isChecked);
            }
        });
        tgbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.keepShared("TGBSOUND"+Global.getRegisterRes().getId(),isChecked);
            }
        });
        tgbShock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.keepShared("TGBSHOCK"+Global.getRegisterRes().getId(),isChecked);
            }
        });
        // Unlike the sound and shock switches, this one also shows or hides the lo_no_noti row
        // right away, so the page matches the stored value without reloading.
        switchNewMessageTip.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                SharedPreferencesUtil.keepShared("TGBNEWMESSAGETIP"+Global.getRegisterRes().getId(),checked);
                if (checked) {
                    loNoNoti.setVisibility(View.GONE);
                }
                else {
                    loNoNoti.setVisibility(View.VISIBLE);
                }
            }
        });
        switchSound.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                SharedPreferencesUtil.keepShared("TGBSOUND"+Global.getRegisterRes().getId(),checked);
            }
        });
        switchShock.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(Switch view, boolean checked) {
                SharedPreferencesUtil.keepShared("TGBSHOCK"+Global.getRegisterRes().getId(),checked);
            }
        });
        //  关于我们
        loAboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true puts the subpage on SettingActivity's back stack, so back returns
                // to this settings page.
                SettingActivity.instance.loadFragment(new FragAboutUs(), true);
            }
        });
        //  帮助中心
        loFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingActivity.instance.loadFragment(new FragFeedBackAndHelp(), true);
            }
        });
        loNoNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance outlives its view while a subpage covers it on the back stack.
        // Unbinding here stops the fields from keeping the old layout alive.
        ButterKnife.unbind(this);
    }

    /**
     * Called by FragSetting$$ViewBinder's click listener, so it must not be private.
     */
    @OnClick(R.id.bt_exit)
    void onBtExitClick() {
        // Nothing happens until the positive button is pressed; the negative button has no
        // listener and only dismisses the dialog.
        new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme).setMessage(R.string.exit_sure)
                .setPositiveButton(R.string.sure,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishes the main screen through its static instance and clears
                                // the saved login info before LoginActivity is started.
                                // getActivity() stays usable until the final finish().
                                MainActivity.instance.finish();
                                SharedPreferencesUtil.keepShared("LOGINRESINFO","");
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("EXIT", "123");
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
    }
}
