/*
 * Shows the ratings users left for the current expert and filters them as all, good, normal or
 * bad. onViewCreated binds the views, wires the back and filter buttons, and loads the all filter.
 * Each filter click calls getUserEvaluateList, which stores the filter in condition, shows a
 * progress dialog and requests the whole list as one page. refreshButton reads condition to
 * highlight the chosen button, and the success callback fills the adapter, the per-kind counts on
 * the buttons and the empty-state panel.
 */
package com.jallara.frou.expert.ui.consult;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.UserEvaluateListResponse;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;

/**
 * @类名 FragEvaluateList
 * @描述 用户评价列表
 */
public class FragEvaluateList extends Fragment {

    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;
    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;

    @Bind(R.id.lo_emtry)
    LinearLayout loEmtry;
    @Bind(R.id.iv_emtry)
    ImageView ivEmtry;
    @Bind(R.id.tv_emtry)
    TextView tvEmtry;

    @Bind(R.id.rv_evaluate_list)
    RecyclerView rvEvaluateList;
    @Bind(R.id.bt_total_comment)
    Button btTotalComment;
    @Bind(R.id.bt_good_comment)
    Button btGoodComment;
    @Bind(R.id.bt_normal_comment)
    Button btNormalComment;
    @Bind(R.id.bt_bad_comment)
    Button btBadComment;

    /**
     * Created once in initView and reused for every filter; each successful load replaces its data
     * instead of creating a new adapter.
     */
    private AdpterRvaluateList adapter;
    /**
     * Read when the fragment is constructed, so Global must already hold the register response at
     * that point.
     */
    public String expertId = Global.getRegisterRes().getId();
    /**
     * The filter most recently requested; set before the request is sent and read by
     * refreshButton, so it is null until the first load.
     */
    private String condition;

    /**
     * These four values are sent to the server as the filter and also compared against condition
     * to choose which button to highlight.
     */
    private static final String ALL = "all";
    private static final String GOOD = "good";
    private static final String NORMAL = "normal";
    private static final String BAD = "bad";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view gets no layout params from container.
        return inflater.inflate(R.layout.fragment_frag_evaluate_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView and eventHandler, because both use the bound fields
        // right away.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        // The first load sets condition to all but does not call refreshButton, so the buttons
        // keep the look the layout gives them until the first click.
        getUserEvaluateList(ALL);
    }

    private void eventHandler() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the back text and the back icon share this listener and leave the screen
                // through the activity's back handling.
                getActivity().onBackPressed();
            }
        };
        txtFragBack.setOnClickListener(backListener);
        ivFragTitleBack.setOnClickListener(backListener);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on any view not listed falls through without a request, but
                // refreshButton still runs below with the previous condition.
                switch (view.getId()) {
                    case R.id.bt_total_comment:
                        getUserEvaluateList(ALL);
                        break;
                    case R.id.bt_good_comment:
                        getUserEvaluateList(GOOD);
                        break;
                    case R.id.bt_normal_comment:
                        getUserEvaluateList(NORMAL);
                        break;
                    case R.id.bt_bad_comment:
                        getUserEvaluateList(BAD);
                        break;
                }
                // condition was already updated synchronously by getUserEvaluateList, so the
                // highlight changes at once, before the server answers.
                refreshButton();
            }
        };
        btTotalComment.setOnClickListener(listener);
        btGoodComment.setOnClickListener(listener);
        btNormalComment.setOnClickListener(listener);
        btBadComment.setOnClickListener(listener);
    }

    private void initView() {
        txtFragTitle.setText("用户评价");
        // The adapter is attached before any data arrives and stays empty until the first
        // successful response.
        adapter = new AdpterRvaluateList(getActivity());
        rvEvaluateList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvEvaluateList.setAdapter(adapter);
    }

    /**
     * setBackground is an API 16 method, and the annotation tells lint that this method targets
     * that level.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void refreshButton() {
        // First every button is reset to the normal drawable with opaque gray text, and then only
        // the button that matches condition gets the pressed drawable with white text.
        btTotalComment.setBackground(getResources().getDrawable(R.drawable.bg_bt_yellow_narmal));
        btTotalComment.setTextColor(0xFF999999);
        btGoodComment.setBackground(getResources().getDrawable(R.drawable.bg_bt_yellow_narmal));
        btGoodComment.setTextColor(0xFF999999);
        btNormalComment.setBackground(getResources().getDrawable(R.drawable.bg_bt_yellow_narmal));
        btNormalComment.setTextColor(0xFF999999);
        btBadComment.setBackground(getResources().getDrawable(R.drawable.bg_bt_yellow_narmal));
        btBadComment.setTextColor(0xFF999999);
        // condition is always one of the four constants here, because getUserEvaluateList sets it
        // before this method runs.
        if (condition.equals(ALL)) {
            btTotalComment.setBackground(getResources().getDrawable(R.drawable.bg_bt_yellow_press));
            btTotalComment.setTextColor(0xFFFFFFFF);
        } else if (condition.equals(GOOD)) {
            btGoodComment.setBackground(getResources().getDrawable(R.drawable.bg_bt_yellow_press));
            btGoodComment.setTextColor(0xFFFFFFFF);
        } else if (condition.equals(NORMAL)) {
            btNormalComment.setBackground(getResources().getDrawable(R.drawable.bg_bt_yellow_press));
            btNormalComment.setTextColor(0xFFFFFFFF);
        } else if (condition.equals(BAD)) {
            btBadComment.setBackground(getResources().getDrawable(R.drawable.bg_bt_yellow_press));
            btBadComment.setTextColor(0xFFFFFFFF);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getUserEvaluateList(String evaluateCondition) {
        // Stored before the call is sent, so refreshButton and any later response see the filter
        // the user chose last.
        condition = evaluateCondition;
        String pageNum = "1";
        // Requests page "1" with a page size of "2147483647", so the server returns all ratings
        // for the filter in one page and no paging is needed.
        String pageCount = Integer.MAX_VALUE + "";
        // The dialog is kept in Global so that either callback can dismiss it through
        // Global.dismissProgressDialog.
        Global.setProgressDialog(ProgressDialog.show(getContext(), "", getString(R.string.msg_data_loading)));
        ServiceAPI.newInstance1().getUserEvaluateList(expertId, condition, pageNum, pageCount, new ResponseCallback<UserEvaluateListResponse>() {
            @Override
            public void onSuccess(UserEvaluateListResponse data) {
                Global.dismissProgressDialog();
                // The screen was left before the answer came: its views are gone.
                if (getView() == null) return;
                // Any status other than RESULT_SUCCESS shows the server message and leaves the
                // current list and counts as they were.
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    // The counts on the good, normal and bad buttons are refreshed on every
                    // successful load, whatever filter was used.
                    refreshView(data);
                    adapter.setData(data.getUserEvaluateDtoList());
                    // The empty check uses the adapter's count after setData, so an empty or
                    // absent list shows the no-record picture and the "暂无评价" text.
                    if (adapter.getItemCount() == 0) {
                        loEmtry.setVisibility(View.VISIBLE);
                        ivEmtry.setImageResource(R.mipmap.pic_no_record);
                        tvEmtry.setText("暂无评价");
                    } else {
                        loEmtry.setVisibility(View.GONE);
                    }
                } else {
                    // A failed status still dismisses the dialog first, as above, so the screen
                    // does not stay blocked.
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // Network failures only dismiss the dialog and show the error; condition keeps the
                // new filter even though its list did not load.
                Global.dismissProgressDialog();
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    /**
     * Writes each count into its button label; for example, getGood() of 12 gives "好评（12）". The
     * total button's label is never changed here.
     */
    private void refreshView(UserEvaluateListResponse data) {
        btGoodComment.setText("好评（" + data.getGood() + "）");
        btNormalComment.setText("中评（" + data.getNormal() + "）");
        btBadComment.setText("差评（" + data.getBad() + "）");
    }

}
