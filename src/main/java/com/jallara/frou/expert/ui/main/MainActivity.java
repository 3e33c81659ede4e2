/*
 * Hosts the main screen: a bottom bar with consult, course and mine tabs above a container that
 * shows one tab fragment at a time. Each tab click goes through handlerMainTab, which grays all
 * tabs, highlights the chosen one and replaces the container's fragment via loadFragment. In guest
 * mode the consult and mine tabs instead clear the saved login and open the login screen. onCreate
 * picks the starting tab from guest mode and the register result held in Global, and restores the
 * highlight after recreation. A static instance field exposes the live activity, and back needs
 * two presses within 2000 ms to leave.
 */
package com.jallara.frou.expert.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.model.http.ResponseCallback;
import com.jallara.frou.expert.model.http.ServiceAPI;
import com.jallara.frou.expert.model.http.ServiceConfigs;
import com.jallara.frou.expert.model.http.response.MyIndexResponse;
import com.jallara.frou.expert.service.MyGTIntentService;
import com.jallara.frou.expert.ui.BaseActivity;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.login.LoginActivity;
import com.jallara.frou.expert.ui.mine.FragCover;
import com.jallara.frou.expert.ui.view.CustomToast;
import com.jallara.frou.expert.util.AppStatusUtil;

/**
 * 功能：主页面
 */
public class MainActivity extends BaseActivity {

	/**
	 * Tab positions for handlerMainTab; only consult, course and mine have a case there, so any
	 * other value just leaves all three tabs gray.
	 */
	private final static int MAIN_TAB_CONSULT = 0; // 咨讯。
	private final static int MAIN_TAB_COURSE = 1; // 课程培训。
	private final static int MAIN_TAB_EXPERT = 2; // 专家。
	private final static int MAIN_TAB_MINE = 3; // 我的。

	/**
	 * Time in ms of the last back press that showed the exit prompt; starting at 0 makes the first
	 * press always show it.
	 */
	private long local_time = 0;

	/**
	 * Read from the "GuestMode" intent extra on a fresh start and from the saved state on
	 * recreation; while true, the consult and mine tabs send the user to login.
	 */
	public boolean isGuestMode = false;

	/**
	 * Static handle to the live activity, set in onCreate and cleared in onDestroy; handlerMainTab
	 * uses it as the context for the login intent.
	 */
	public static MainActivity instance = null;

	/**
	 * Filled by the generated view binder during ButterKnife.bind in onCreate and set back to null
	 * by ButterKnife.unbind in onDestroy.
	 */
	@Bind (R.id.main_container)
	FrameLayout mainContainer;
	@Bind (R.id.lo_main_foot_tab)
	LinearLayout loMainFootTab;
	@Bind (R.id.main_tab_consult)
	LinearLayout mainTabConsult;
	@Bind (R.id.iv_tab_consult)
	ImageView ivTabConsult;
	@Bind (R.id.tv_tab_consult)
	TextView tvTabConsult;
	@Bind (R.id.main_tab_course)
	LinearLayout mainTabCourse;
	@Bind (R.id.iv_tab_course)
	ImageView ivTabCourse;
	@Bind (R.id.tv_tab_course)
	TextView tvTabCourse;
	@Bind (R.id.main_tab_mine)
	LinearLayout mainTabMine;
	@Bind (R.id.iv_tab_mine)
	ImageView ivTabMine;
	@Bind (R.id.tv_tab_mine)
	TextView tvTabMine;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		AppStatusUtil.setActivity(instance);
		// Must come after setContentView, since the binder looks the ids up in the inflated
		// layout, and before handlerMainTab, which touches the bound views.
		ButterKnife.bind(this);

		// Fragments are only added on a fresh start. On recreation the fragment manager restores
		// the previous ones, and the shown tab is loaded and highlighted again below.
		if (savedInstanceState == null) {
			isGuestMode = this.getIntent().getBooleanExtra("GuestMode", false);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			if (isGuestMode == false) {
				// A signed-in user whose register result reports lever 0 starts on consult; a
				// missing register result or any other lever starts on course.
				if (Global.getRegisterRes() != null && Global.getRegisterRes().getLever() == 0) {
					fragmentTransaction.replace(R.id.main_container, new TabMainConsultFragment());
					handlerMainTab(MAIN_TAB_CONSULT);
				} else {
					fragmentTransaction.replace(R.id.main_container, new TabMainCourseFragment());
					handlerMainTab(MAIN_TAB_COURSE);
				}
			} else {
				// 游客
				fragmentTransaction.replace(R.id.main_container, new TabMainCourseFragment());
				handlerMainTab(MAIN_TAB_COURSE);
			}
			fragmentTransaction.commit();
		} else {
			// The saved mode, not the extra: signing in from guest mode ends it.
			isGuestMode = savedInstanceState.getBoolean("GuestMode");
			Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_container);
			handlerMainTab(shown instanceof TabMainConsultFragment ? MAIN_TAB_CONSULT
					: shown instanceof TabMainMineFragment2 ? MAIN_TAB_MINE : MAIN_TAB_COURSE);
		}
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate, so the mode survives recreation.
		outState.putBoolean("GuestMode", isGuestMode);
	}

	/**
	 * 显示或隐藏底部TAB, 供子Fragment隐藏.
	 * @param bShow true 显示, false 隐藏
	 */
	public void showLoMainFootTab(boolean bShow) {
		// Guards calls that arrive after onDestroy has unbound the views.
		if (loMainFootTab != null) {
			if (bShow) {
				loMainFootTab.setVisibility(android.view.View.VISIBLE);
			} else {
				loMainFootTab.setVisibility(android.view.View.GONE);
			}
		}
	}

	@Override protected void onResume() {
		super.onResume();
		// Runs on every resume and passes the application context, so the registration is not tied
		// to this activity object.
		PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MyGTIntentService.class);
	}

	public void getExpertMyIndex() {
		// Needs Global to hold a register result; onCreate's null check shows it may be absent,
		// and then this call throws.
		String expertId = Global.getRegisterRes().getId();
		ServiceAPI.newInstance1().getExpertMyIndex(expertId, new ResponseCallback<MyIndexResponse>() {
			@Override
			public void onSuccess(MyIndexResponse data) {
				// Only a success status updates the cached index info; other statuses and failures
				// leave the previous value in Global.
				if (data.getStatus() == ServiceConfigs.RESULT_SUCCESS) {
					Global.setMyIndexInfo(data.getMyIndexInfo());
				}
			}

			@Override
			public void onFailure(String error) {
			}
		});
	}

	public void loadFragment(Fragment fr, boolean bAddFlag) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.replace(R.id.main_container, fr);
		// With the flag, back pops this replacement and restores the previous fragment; tab
		// switches pass false, so they never stack.
		if (bAddFlag) {
			fragmentTransaction.addToBackStack(null);
		}
		fragmentTransaction.commit();
	}

	@Override protected void onDestroy() {
		// Unbinding before super.onDestroy leaves the bound fields null from here on.
		ButterKnife.unbind(this);
		this.instance = null;
		super.onDestroy();
	}

	/**
	 * 处理主TAB切换及刷新TAB图标.
	 * @param tabPos 0-咨讯, 1-课程, 2-专家, 3-我.
	 */
	private void handlerMainTab(int tabPos) {
		// All three icons and labels are reset to the plain look first, so at most one tab is
		// highlighted after the switch below.
		ivTabConsult.setImageResource(R.mipmap.icon_consult);
		ivTabCourse.setImageResource(R.mipmap.icon_courses);
		ivTabMine.setImageResource(R.mipmap.icon_mine);
		tvTabConsult.setTextColor(getResources().getColor(R.color.gray_cccccc));
		tvTabCourse.setTextColor(getResources().getColor(R.color.gray_cccccc));
		tvTabMine.setTextColor(getResources().getColor(R.color.gray_cccccc));

		switch (tabPos) {
		case MAIN_TAB_CONSULT: {
			// A guest cannot open this tab. Course stays highlighted, the saved login info is
			// cleared, and login opens instead of a fragment.
			if (isGuestMode) {
				ivTabCourse.setImageResource(R.mipmap.icon_courses_pre);
				tvTabCourse.setTextColor(getResources().getColor(R.color.color_6bb0f7));
				//游客启动app进入应用时点击要进入的功能模块时走这个流程
				SharedPreferencesUtil.keepShared("LOGINRESINFO", "");//清除登录信息
				Intent intent = new Intent(MainActivity.instance, LoginActivity.class);
				intent.putExtra("EXIT","123");
				startActivity(intent);

			} else {
				ivTabConsult.setImageResource(R.mipmap.icon_consult_pre);
				tvTabConsult.setTextColor(getResources().getColor(R.color.color_6bb0f7));
				loadFragment(new TabMainConsultFragment(), false);
			}
			break;
		}
		case MAIN_TAB_COURSE: {
			ivTabCourse.setImageResource(R.mipmap.icon_courses_pre);
			tvTabCourse.setTextColor(getResources().getColor(R.color.color_6bb0f7));
			loadFragment(new TabMainCourseFragment(), false);
			break;
		}
		case MAIN_TAB_MINE: {
			// Same guest handling as the consult tab: course stays highlighted and login opens in
			// place of the mine fragment.
			if (isGuestMode) {
				ivTabCourse.setImageResource(R.mipmap.icon_courses_pre);
				tvTabCourse.setTextColor(getResources().getColor(R.color.color_6bb0f7));
				SharedPreferencesUtil.keepShared("LOGINRESINFO", "");//清除登录信息
				Intent intent = new Intent(MainActivity.instance, LoginActivity.class);
				intent.putExtra("EXIT","123");
				startActivity(intent);

			} else {
				ivTabMine.setImageResource(R.mipmap.icon_mine_pre);
				tvTabMine.setTextColor(getResources().getColor(R.color.color_6bb0f7));
				loadFragment(new TabMainMineFragment2(), false);
			}
			break;
		}
		}
	}

	@OnClick (R.id.main_tab_consult)
	void onMainTabConsultClick() {
		handlerMainTab(MAIN_TAB_CONSULT);
	}

	@OnClick (R.id.main_tab_course)
	void onMainTabCourseClick() {
		handlerMainTab(MAIN_TAB_COURSE);
	}

	@OnClick (R.id.main_tab_mine)
	void onMainTabMineClick() {
		handlerMainTab(MAIN_TAB_MINE);
	}

	@Override public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		// With no fragments known to the manager, back gets default handling without the prompt.
		if (fm.getFragments() == null || fm.getFragments().size() <= 0) {
			super.onBackPressed();
		} else {
			// While a FragCover is shown, back goes straight to default handling (which pops it)
			// without the exit prompt. The fragment list holds only the shown fragment.
			if (fm.findFragmentById(R.id.main_container) instanceof FragCover) {
				super.onBackPressed();
			} else {
				long now_time = System.currentTimeMillis();
				// The first press, or one 2000 ms or more after the last prompt, only shows the
				// toast and restarts the window. For example, a prompt at 10000 ms and a press at
				// 11500 ms gives 1500 < 2000, so default back handling runs.
				if (now_time - local_time >= 2000) {
					local_time = now_time;
					new CustomToast().ToastShow(this, "再按一次退出应用");
				} else {
					super.onBackPressed();
				}
			}
		}
	}
}
