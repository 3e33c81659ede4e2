/*
 * Shows the logged-in expert's patients in an alphabetical list, with a letter side bar for
 * jumping through it. onViewCreated binds the views and wires the back buttons. It then fills the
 * list from the copy cached in shared preferences and requests the list from the server. The
 * server's answer is sorted, cached again under the same key, handed to the adapter, and decides
 * whether the empty placeholder shows. A layout listener on the activity's decor view hides the
 * side bar while the keyboard covers the screen. The adapter is shared by all these paths, so
 * initListView must run before the request and the listener.
 */
package com.jallara.frou.expert.ui.consult;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.PatientBean;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.PatientListResponse;
import com.jallara.frou.expert.ui.BaseFragment;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.ui.view.SideBarView;
import com.jallara.frou.expert.util.MyComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 患者管理Fragment
 */
public class FragUserOfExpertManage extends BaseFragment {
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
    @Bind(R.id.lo_emtry)
    LinearLayout loEmtry;
    @Bind(R.id.iv_emtry)
    ImageView ivEmtry;
    @Bind(R.id.tv_emtry)
    TextView tvEmtry;
    @Bind(R.id.lo_collect_expert)
    RelativeLayout loCollectExpert;
    @Bind(R.id.rv_expertlist)
    RecyclerView rvExpertlist;
    @Bind(R.id.sideBarView)
    SideBarView sideBarView;
    @Bind(R.id.lo_no_collect)
    LinearLayout loNoCollect;
    /**
     * Created in initListView and read by both the server callback and the keyboard listener. Its
     * item count includes one header row ahead of the patients.
     */
    private AdaperExpertList adapter;
    /**
     * The list last handed to the adapter, from the cache or the server. Both are already sorted,
     * because the cached copy is written after sorting.
     */
    private ArrayList<PatientBean> patient_list;
    /**
     * The keyboard listener on the activity's decor view, added with each view and removed in
     * onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyBoardListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied against the container.
        return inflater.inflate(R.layout.fragment_frag_user_of_expert_manage, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters here. The views are bound first because every later step touches them, and
        // initListView creates the adapter that the network callback and the keyboard listener
        // rely on.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
        initListView();
        getPatientList();
        softKeyBoardVisibleListener();
    }

    /**
     * 获取病人列表
     */
    private void getPatientList() {
        // The expert id comes from the stored registration result. The same id forms the cache
        // key, so each logged-in expert keeps a separate cached list.
        String expertId = Global.getRegisterRes().getId();
        String action = "list";
        String searchName = null;
        ServiceAPI.newInstance1().getPatientList(expertId, action, searchName, new ResponseCallback<PatientListResponse>(
        ) {
            @Override
            public void onSuccess(PatientListResponse data) {
                // Any other status leaves the adapter and the cache untouched and only shows the
                // server's message.
                if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
                    patient_list = data.getPatientlist();
                    // Sorting before caching means the copy that initListView reads on the next
                    // visit is already sorted.
                    MyComparator myComparator = new MyComparator();
                    //开始进行排序了，按照字符
                    Collections.sort(patient_list, myComparator);
                    // 保存患者列表
                    SharedPreferencesUtil.keepShared("PATIENT_LIST" + Global.getRegisterRes()
                        .getId(), new Gson().toJson(patient_list));
                    // The list is cached even when the screen was left meanwhile; its views are
                    // not touched then.
                    if (getView() == null) return;
                    adapter.setData(patient_list);
                    // The empty state is decided from the adapter after setData. With only its
                    // header row the placeholder shows and the side bar is hidden.
                    if (adapter.getItemCount() == 1) {
                        loEmtry.setVisibility(View.VISIBLE);
                        ivEmtry.setImageResource(R.mipmap.pic_no_patient);
                        tvEmtry.setText("暂无患者");
                        sideBarView.setVisibility(View.GONE);

                    } else {
                        sideBarView.setVisibility(View.VISIBLE);
                        loEmtry.setVisibility(View.GONE);
                    }
                } else {
                    new CustomToast().ToastShow(getContext(), data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure leaves whatever initListView loaded from the cache on screen.
                new CustomToast().ToastShow(getContext(), error);
            }
        });
    }

    private void initView() {
        txtFragTitle.setText("患者管理");
    }

    /**
     * 事件处理
     */
    private void eventHandler() {
        // One listener serves both the back text and the back arrow. It hands the click to the
        // activity's back handling, so a fragment back stack is popped before the activity closes.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };
        txtFragBack.setOnClickListener(backListener);
        ivFragTitleBack.setOnClickListener(backListener);
    }

    private void initListView() {
        rvExpertlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdaperExpertList(getActivity());
        rvExpertlist.setAdapter(adapter);
        //拿到保存的患者列表数据
        String patiens = SharedPreferencesUtil.queryValue("PATIENT_LIST" + Global
                .getRegisterRes().getId());
        // A missing or empty value skips parsing and leaves the adapter without data until the
        // request returns.
        if (!TextUtils.isEmpty(patiens)) {
            // The TypeToken keeps the generic element type, so Gson builds PatientBean objects
            // rather than maps.
            patient_list = new Gson().fromJson(patiens,
                    new TypeToken<ArrayList<PatientBean>>() {
                    }.getType());
            adapter.setData(patient_list);
        }
        // Tapping, dragging across and releasing on a letter all scroll the list the same way.
        sideBarView.setOnLetterSelectListen(new SideBarView.LetterSelectListener() {
            @Override
            public void onLetterSelected(String letter) {
                setListviewPosition(letter);
            }

            @Override
            public void onLetterChanged(String letter) {
                setListviewPosition(letter);
            }

            @Override
            public void onLetterReleased(String letter) {
                setListviewPosition(letter);
            }
        });
    }

    /**
     * This listener is added to the activity's decor view, not to this fragment's view, so
     * onDestroyView removes it again before ButterKnife.unbind sets sideBarView to null.
     */
    public void softKeyBoardVisibleListener() {
        final View decorView = getActivity().getWindow().getDecorView();
        // The listener is stored in keyBoardListener so that onDestroyView can remove this exact
        // instance.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyBoardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取窗口的可见区域
                decorView.getWindowVisibleDisplayFrame(rect);
                //获取可见区域的高度
                int displayHight = rect.bottom - rect.top;
                //获取屏幕的高度
                int hight = decorView.getHeight();
                //计算可见高度占比
                double visibleRatio = (double) displayHight / hight;
                //可见高度不足80%时判断为键盘显示
                boolean visible = (visibleRatio < 0.8);
                // For example, a visible frame of 1100 pixels on a decor view 1920 pixels high
                // gives a ratio of about 0.57. That is below 0.8, so the keyboard counts as shown
                // and the side bar is hidden.
                if (visible) {
                    if (sideBarView != null)
                        sideBarView.setVisibility(View.GONE);
                } else {
                    // With the keyboard hidden, the side bar returns unless the adapter holds
                    // only its header row (no patients).
                    if (adapter.getItemCount() != 1) {
                        if (sideBarView != null)
                            sideBarView.setVisibility(View.VISIBLE);
                    } else {
                        if (sideBarView != null)
                            sideBarView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Maps a side bar letter to the adapter's first patient with that letter. A result of -1 means
     * no patient starts with it, and the list then stays where it is.
     */
    private void setListviewPosition(String s) {
        int pos = adapter.getFirstLetterPosition(s);
        if (pos != -1) {
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) rvExpertlist.getLayoutManager();
            // pos indexes the patient list; its row is one further down, below the adapter's
            // header row, and is put at the top with no offset.
            mLinearLayoutManager.scrollToPositionWithOffset(pos + 1, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyBoardListener);
        ButterKnife.unbind(this);
    }
}
