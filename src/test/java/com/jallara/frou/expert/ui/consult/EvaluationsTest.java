/*
 * Robolectric test of the evaluation list screen on a tall w360dp-h1600dp screen. The test expects
 * all four seeded evaluations to be attached at once. It checks the per-rating counts on the
 * filter buttons, the image grid on rows that carry pictures, and the ImagePagerActivity launched
 * by a grid tap. It also checks how each filter button changes the list and swaps the selected and
 * unselected button styles. Rows are located by their comment text through AppointmentsTest.row.
 */
package com.jallara.frou.expert.ui.consult;

import static com.jallara.frou.expert.ui.consult.AppointmentsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.common.ImagePagerActivity;
import com.jallara.frou.expert.ui.view.NoScrollGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class EvaluationsTest extends AppTest {

    @Test
    public void filtersCountAndStyleTheButtonsAndImagesOpenFullScreen() {
        signedInAs("1", 0);
        EavluateActivity a = Robolectric.buildActivity(EavluateActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_evaluate_list);
        // Four rows is the unfiltered total, matching the 2 good, 1 normal and 1 bad shown on the
        // buttons below.
        waitFor(() -> rv.getChildCount() == 4);
        Button all = a.findViewById(R.id.bt_total_comment), good = a.findViewById(R.id.bt_good_comment),
                normal = a.findViewById(R.id.bt_normal_comment), bad = a.findViewById(R.id.bt_bad_comment);
        assertEquals("好评（2）", good.getText().toString());
        assertEquals("中评（1）", normal.getText().toString());
        assertEquals("差评（1）", bad.getText().toString());

        View withImages = row(rv, "林老师非常耐心，按她的方法调整一周后入睡快多了。");
        NoScrollGridView grid = withImages.findViewById(R.id.gv_comment_content_image);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, row(rv, "建议很实用，睡眠日记很有帮助。").findViewById(R.id.gv_comment_content_image).getVisibility());
        // Clicking the second image (position 1) should start the pager with the row's image URLs,
        // open on index 1, and hold a two-page adapter.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent pager = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertTrue(pager.getStringArrayListExtra("image_urls").get(1).endsWith("/vebebe/Attachment/portrait/p1.png"));
        ImagePagerActivity images = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        ViewPager vp = images.findViewById(R.id.vp_image_pager);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(1, vp.getCurrentItem());

        // After the bad filter, the good button still reads 2, so the counts stay totals rather
        // than following the filtered list. The pressed button turns to white text on the press
        // drawable, while the all button drops to grey on the normal drawable.
        bad.performClick();
        waitFor(() -> rv.getChildCount() == 1);
        assertTrue(visibleTexts(a).contains("咨询时间太短，没说完就结束了。"));
        assertEquals("好评（2）", good.getText().toString());
        assertEquals(0xFFFFFFFF, bad.getCurrentTextColor());
        assertEquals(R.drawable.bg_bt_yellow_press, shadowOf(bad.getBackground()).getCreatedFromResId());
        assertEquals(0xFF999999, all.getCurrentTextColor());
        assertEquals(R.drawable.bg_bt_yellow_narmal, shadowOf(all.getBackground()).getCreatedFromResId());
        good.performClick();
        waitFor(() -> rv.getChildCount() == 2);
        normal.performClick();
        waitFor(() -> rv.getChildCount() == 1);
        assertTrue(visibleTexts(a).contains("回复有点慢，但解答清楚。"));
    }
}
