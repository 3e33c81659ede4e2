/*
 * Tests the course tab's list and banner in MainActivity. For a signed-in expert the list fills
 * from the server and the banner advances itself after three seconds. A banner page or a row
 * starts CoursesActivity with that course's COURSE_ID. While the server is held, the list and
 * banner come from the COURSELISTRESPONSE value stored under the expert id. open passes the
 * GuestMode extra that selects guest or signed-in mode.
 */
package com.jallara.frou.expert.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.jallara.frou.expert.ui.courses.CoursesActivity;
import com.jallara.frou.expert.ui.view.banner.ImageCycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueTest extends AppTest {

    private static MainActivity open(boolean guest) {
        Intent intent = new Intent().putExtra("GuestMode", guest);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static RecyclerView rows(MainActivity a) {
        return (RecyclerView) a.findViewById(R.id.rv_courseList);
    }

    @Test
    public void catalogueListsCoursesCyclesTheBannerAndOpensACourse() {
        signedInAs("2", 1);
        MainActivity a = open(false);
        waitFor(() -> visibleTexts(a).contains("失眠的认知行为疗法入门"));
        assertTrue(visibleTexts(a).contains("了解失眠的成因，掌握刺激控制与睡眠限制的基本方法。"));

        // The banner's ViewPager is the first child of ImageCycleView, and cycling requires more
        // than one page.
        ViewPager banner = (ViewPager) ((ImageCycleView) a.findViewById(R.id.id_banner)).getChildAt(0);
        assertTrue(banner.getAdapter().getCount() > 1);
        // Advancing the main looper's clock by three seconds fires the banner's timed step from
        // page 0 to page 1 without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem());

        // Clicking the first page child must open course 501, which the test expects from the
        // server's banner data.
        banner.getChildAt(0).performClick();
        Intent bannerOpened = shadowOf(a).getNextStartedActivity();
        assertEquals(CoursesActivity.class.getName(), bannerOpened.getComponent().getClassName());
        assertEquals("501", bannerOpened.getStringExtra("COURSE_ID"));

        // Adapter position 1 is the second row, whose course id is expected to be 502.
        rows(a).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent rowOpened = shadowOf(a).getNextStartedActivity();
        assertEquals(CoursesActivity.class.getName(), rowOpened.getComponent().getClassName());
        assertEquals("502", rowOpened.getStringExtra("COURSE_ID"));
    }

    @Test
    public void aSignedInExpertSeesTheCachedListBeforeTheServerAnswersAndItsBannerOpensTheCourse() {
        signedInAs("2", 1);
        // The key is COURSELISTRESPONSE followed by expert id 2. headCourseImage holds one empty
        // entry, and the test expects a click on that banner page to open course 7, the id in the
        // list.
        SharedPreferencesUtil.keepShared("COURSELISTRESPONSE2", "{\"status\":200,\"headCourseImage\":[{}],"
                + "\"expertCourseDtoList\":[{\"id\":\"7\",\"courseName\":\"缓存中的课程\"}]}");
        synchronized (SERVER) { // the stand-in server answers no request while it is held
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            // This is asserted while the server is held, so the row can only have come from the
            // stored value.
            assertTrue(visibleTexts(a).contains("缓存中的课程"));
            ((ViewPager) ((ImageCycleView) a.findViewById(R.id.id_banner)).getChildAt(0)).getChildAt(0).performClick();
            assertEquals("7", shadowOf(a).getNextStartedActivity().getStringExtra("COURSE_ID"));
        }
    }
}
