/*
 * Shows the signed-in expert's profile page: name, level label, gender icon, birthday, phone,
 * portrait, work unit, department, introduction and a header cover image. Profile data comes from
 * the shared cache in Global when one exists, otherwise from the getExpertMyIndex request, whose
 * success writes the cache and then calls refreshView. onResume requests fresh data each time the
 * page returns to the foreground and picks the cover from a stored per-expert index. Views are
 * bound in onViewCreated before anything touches them and unbound in onDestroyView, and the
 * network callback checks getView so that a late reply only updates the cache.
 */
package com.jallara.frou.expert.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MyIndexInfo;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.MyIndexResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.mine.FragCover;
import com.jallara.frou.expert.ui.mine.MineActivity;
import com.jallara.frou.expert.ui.mine.SettingActivity;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.ImageLoader;

public class TabMainMineFragment extends Fragment {

    /**
     * These fields are filled by the view binder in onViewCreated and cleared in onDestroyView, so
     * they are usable only while the fragment has a view.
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
    @Bind(R.id.tv_expert_name)
    TextView tvExpertName;
    @Bind(R.id.iv_expert_sex)
    ImageView ivExpertSex;
    @Bind(R.id.tv_expert_lever)
    TextView tvExpertLever;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.iv_expert_portrait)
    CircularImageView ivExpertPortrait;
    @Bind(R.id.tv_workunit)
    TextView tvWorkunit;
    @Bind(R.id.tv_department)
    TextView tvDepartment;
    @Bind(R.id.tv_introduction)
    TextView tvIntroduction;
    @Bind(R.id.iv_expert_top)
    ImageView ivExpertTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_main_mine, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since initView and eventHandler both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        // A cached profile is drawn at once without waiting for the network; onResume, which runs
        // after this, still requests fresh data.
        if(Global.getMyIndexInfo() !=null){
            refreshView(Global.getMyIndexInfo());
        }else{
            getExpertMyIndex();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getExpertMyIndex();
        // The stored cover index is keyed per expert by appending the id, so an expert with id 42
        // reads the key COVER_NUM42.
        int coverNum = SharedPreferencesUtil.queryIntValue("COVER_NUM" + Global.getRegisterRes().getId());

        /**
         * 显示默认封面
         */
        Integer[] topImages = {R.mipmap.pic_top_1, R.mipmap.pic_top_2, R.mipmap.pic_top_3
                , R.mipmap.pic_top_4, R.mipmap.pic_top_5,R.mipmap.pic_top_6};
        // Indexes 0 to 5 pick one of the six images; for example, 2 shows pic_top_3. A larger
        // index leaves the image as it was.
        if (coverNum <= topImages.length - 1) {
            ivExpertTop.setImageResource(topImages[coverNum]);
        }
    }




    /**
     * Requests the current expert's profile by id and returns at once; the result arrives later in
     * the callback.
     */
    public void getExpertMyIndex() {
        String expertId = Global.getRegisterRes().getId();
        ServiceAPI.newInstance1().getExpertMyIndex(expertId, new ResponseCallback<MyIndexResponse>() {
            @Override
            public void onSuccess(MyIndexResponse data) {
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS){
                    // The cache is updated before the view check so that the next onViewCreated
                    // can draw it, even if the page was left in the meantime.
                    Global.setMyIndexInfo(data.getMyIndexInfo());
                    // 界面已销毁(离开了此页)时只更新缓存
                    if (getView() == null) return;
                    refreshView(data.getMyIndexInfo());
                }else{
                    // A non-success status shows the server's message and leaves the views
                    // untouched.
                    new CustomToast().ToastShow(getContext(),data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                new CustomToast().ToastShow(getContext(),error);
            }
        });
    }
    /**
     * A null info leaves every view unchanged.
     */
    private void refreshView(MyIndexInfo info) {
        if (info != null){
            ImageLoader.loadImage(getContext(), info.getPortraitImagePath(), ivExpertPortrait);

            tvExpertName.setText(info.getExpertName());
            // Level codes 1 and 2 share one label, 0 has its own, and any other value falls back
            // to a third label.
            if (info.getLever().equals("0")){
                tvExpertLever.setText("学员");
            }else if (info.getLever().equals("1")){
                tvExpertLever.setText("专家");
            }else if (info.getLever().equals("2")){
                tvExpertLever.setText("专家");
            }else {
                tvExpertLever.setText("访客");
            }
            // Only an exact match selects the male icon; any other value, null included, shows the
            // female icon.
            if ("男".equals(info.getGender())) {
                ivExpertSex.setImageResource(R.mipmap.icon_sex_male);
            } else {
                ivExpertSex.setImageResource(R.mipmap.icon_sex_female);
            }
            tvExpertName.setText(info.getExpertName());
            tvBirthday.setText("出生日期 ： " + info.getBirthday());
            // The phone number is read from preferences under PHONE, not taken from the profile
            // response.
            String phone = SharedPreferencesUtil.queryValue("PHONE");
            tvPhone.setText("手机号码 ： " + phone);
            // An empty work unit, department or introduction keeps whatever text the view already
            // had.
            if (!TextUtils.isEmpty(info.getWorkUnit())) {
                tvWorkunit.setText(info.getWorkUnit());
            }
            if (!TextUtils.isEmpty(info.getDepartment())) {
                tvDepartment.setText(info.getDepartment());
            }
            if (!TextUtils.isEmpty(info.getIntroduction())) {
                tvIntroduction.setText(info.getIntroduction());
            }
        }

    }

    private void eventHandler() {
        // The title bar's confirm icon, which initView turns into a settings icon, opens the
        // settings screen.
        ivFragConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });
        ivExpertTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog has a single item, so tapping it arrives with which equal to 0 and
                // loads the cover chooser through the main activity's static instance.
                new AlertDialog.Builder(getActivity(), R.style.MyDatePickerDialogTheme)
                        .setItems(new String[]{getString(R.string.text_respace_cover)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        MainActivity.instance.loadFragment(new FragCover(),true);
                                        break;
                                    default:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).show();
            }
        });

        ivExpertPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initView() {
        // Hides both back controls and shows the confirm icon, so the shared title bar carries
        // only the title and a settings button.
        ivFragTitleBack.setVisibility(View.GONE);
        txtFragBack.setVisibility(View.GONE);
        txtFragTitle.setText(getString(R.string.text_mine));
        ivFragConfirm.setVisibility(View.VISIBLE);
        ivFragConfirm.setImageResource(R.mipmap.icon_setting);
    }

    @OnClick(R.id.bt_edit_info)
    void onBtEditInfoClick() {
        Intent intent = new Intent(getActivity(), MineActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; because getView is then null, the profile callback
        // skips refreshView.
        ButterKnife.unbind(this);
    }
}
