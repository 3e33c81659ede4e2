/*
 * Tests the mine tab's profile views: expert level, audit status, gender icon, and what the
 * portrait, name and certify button do for each audit status in the fetched profile. It also
 * covers the older TabMainMineFragment with its cover picker. mineTab clears Global's profile,
 * opens the tab and waits until a fetched profile is stored again, so callers read views only
 * after binding. AuthenticationTest reuses signedInAsNewExpert and mineTab. Images are identified
 * by the resource id each drawable was created from.
 */
package com.jallara.frou.expert.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MyIndexInfo;
import com.jallara.frou.expert.model.bean.RegisterRes;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.mine.MineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends AppTest {

    /** A new expert registered through the server as the register screen does, signed in; returns its session. */
    public static RegisterRes signedInAsNewExpert(String phone) {
        // The registration result becomes the session, so later fetches use the new expert's id.
        // The session is returned so callers can adjust it, as setLever(1) does below.
        Global.setRegisterRes(registerExpert(phone, "pass1234"));
        return Global.getRegisterRes();
    }

    /** The main screen with the mine tab tapped, once the profile has come from the server. */
    public static MainActivity mineTab() {
        // Clearing the profile first makes the non-null wait end only on this fetch, not on one
        // left from before.
        Global.setMyIndexInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        waitFor(() -> Global.getMyIndexInfo() != null);
        return main;
    }

    @Test
    public void profileShowsLevelGenderAuditStatusAndPortraitTapsFollowIt() {
        // Experts 1 and 2 both have lever 1 yet show different level text, so the level follows
        // the fetched profile and not the session's lever.
        signedInAs("1", 1);
        MainActivity main = mineTab();
        assertEquals("林若溪", text(main, R.id.tv_expert_name));
        assertEquals("学员", text(main, R.id.tv_expert_level));
        assertEquals("已认证", text(main, R.id.tv_autherize_status));
        // An approved status hides the certify button with INVISIBLE, so it keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_to_autherize).getVisibility());
        assertEquals(R.mipmap.icon_sex_female, shadowOf(((ImageView) main.findViewById(R.id.iv_gender)).getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.iv_expert_portrait).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The portrait dialog's positive button starts a dial intent to a fixed number rather than
        // placing a call.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-12345678", dial.getDataString());

        signedInAs("2", 1);
        main = mineTab();
        assertEquals("专家", text(main, R.id.tv_expert_level));
        assertEquals("审核中", text(main, R.id.tv_autherize_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_to_autherize).getVisibility());
        assertEquals(R.mipmap.icon_sex_male, shadowOf(((ImageView) main.findViewById(R.id.iv_gender)).getDrawable()).getCreatedFromResId());
        // For an expert under review, tapping the name only shows a toast.
        main.findViewById(R.id.tv_expert_name).performClick();
        assertEquals("正在审核中", ShadowToast.getTextOfLatestToast());

        // A new expert has no audit status yet. It shows as not certified with the gender icon
        // GONE, and the name tap opens MineActivity without the tvToAutherize extra.
        signedInAsNewExpert(freshPhone()).setLever(1);
        main = mineTab();
        assertEquals("未认证", text(main, R.id.tv_autherize_status));
        assertEquals(View.GONE, main.findViewById(R.id.iv_gender).getVisibility());
        main.findViewById(R.id.tv_expert_name).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("tvToAutherize") == null);
    }

    /**
     * Returns the index of the first laid-out child whose mark was created from btn_seleted, or -1
     * when none is marked. Child indexes equal adapter positions only while the list is
     * unscrolled.
     */
    private static int selectedCover(MainActivity main) {
        RecyclerView covers = main.findViewById(R.id.rv_cover_list);
        for (int i = 0; i < covers.getChildCount(); i++) {
            ImageView mark = covers.getChildAt(i).findViewById(R.id.icon_gallery_select);
            if (shadowOf(mark.getDrawable()).getCreatedFromResId() == R.mipmap.btn_seleted) return i;
        }
        return -1;
    }

    private static void openCover(MainActivity main) {
        main.findViewById(R.id.iv_expert_top).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> main.findViewById(R.id.rv_cover_list) != null && ((ViewGroup) main.findViewById(R.id.rv_cover_list)).getChildCount() == 6);
    }

    @Test
    public void oldProfileScreenShowsTheProfileAndItsCoverIsChangedWithFragCover() {
        signedInAs("1", 1);
        // The old fragment shows the stored PHONE value as the phone number, as the tv_phone
        // assert checks.
        SharedPreferencesUtil.keepShared("PHONE", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cleared after setup, so only a fetch made from this point on ends the wait.
        Global.setMyIndexInfo(null);
        main.loadFragment(new TabMainMineFragment(), false);
        waitFor(() -> Global.getMyIndexInfo() != null);
        assertEquals("出生日期 ： 1988-04-12", text(main, R.id.tv_birthday));
        assertEquals("手机号码 ： 13800000001", text(main, R.id.tv_phone));
        assertEquals("市第一人民医院", text(main, R.id.tv_workunit));
        assertEquals("睡眠医学科", text(main, R.id.tv_department));
        assertEquals("学员", text(main, R.id.tv_expert_lever));
        // Cover index i maps to pic_top_(i+1): the initial selection 0 gives pic_top_1, and
        // choosing child 2 below gives pic_top_3.
        assertEquals(R.mipmap.pic_top_1, shadowOf(((ImageView) main.findViewById(R.id.iv_expert_top)).getDrawable()).getCreatedFromResId());

        openCover(main);
        assertEquals("更换封面", text(main, R.id.txt_frag_title));
        // The cover fragment hides the bottom tab bar, and confirming a cover must bring it back.
        assertEquals(View.GONE, main.findViewById(R.id.lo_main_foot_tab).getVisibility());
        assertEquals(0, selectedCover(main));
        ((ViewGroup) main.findViewById(R.id.rv_cover_list)).getChildAt(2).performClick();
        waitFor(() -> selectedCover(main) == 2);
        main.findViewById(R.id.txt_frag_confirm).performClick();
        // Confirming returns to the old profile fragment, so the test waits for its cover view to
        // exist again.
        waitFor(() -> main.findViewById(R.id.iv_expert_top) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lo_main_foot_tab).getVisibility());
        assertEquals(R.mipmap.pic_top_3, shadowOf(((ImageView) main.findViewById(R.id.iv_expert_top)).getDrawable()).getCreatedFromResId());
        openCover(main);
        assertEquals(2, selectedCover(main));

        // Loading another fragment over the old profile must leave the new fragment's view
        // actually shown.
        main.loadFragment(new TabMainExpertFragment(), false);
        waitFor(() -> true);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().isShown());
    }

    @Test
    public void aFailedFetchKeepsTheCachedProfileAndTheCertifyButtonFollowsTheStatus() {
        // The unknown id 70999 makes the server refuse, so the cached profile set below is what
        // must stay on screen.
        signedInAs("70999", 1);
        MyIndexInfo cached = new MyIndexInfo();
        cached.setExpertName("旧资料");
        // Audit status "3" must give the status text asserted below and let the certify button
        // open the form with the tvToAutherize extra.
        cached.setAuditStatus("3");
        Global.setMyIndexInfo(cached);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        waitFor(() -> "专家不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("旧资料", text(main, R.id.tv_expert_name));
        assertEquals("未通过", text(main, R.id.tv_autherize_status));
        main.findViewById(R.id.tv_to_autherize).performClick();
        assertEquals("tvToAutherize", shadowOf(main).getNextStartedActivity().getStringExtra("tvToAutherize"));

        signedInAs("2", 1);
        main = mineTab();
        // For expert 2, under review, the certify button only shows a toast and starts nothing.
        main.findViewById(R.id.tv_to_autherize).performClick();
        assertEquals("正在审核中", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);
    }
}
