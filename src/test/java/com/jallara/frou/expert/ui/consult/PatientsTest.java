/*
 * Robolectric test, on a short w360dp-h300dp screen, that patients appear under their initial
 * letter's header and that touching the side bar scrolls to a letter.
 */
package com.jallara.frou.expert.ui.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h300dp")
public class PatientsTest extends AppTest {

    @Test
    public void patientsAreGroupedByLetterAndTheSideBarScrollsToALetter() {
        signedInAs("1", 0);
        UserOfExpertManageActivity a = Robolectric.buildActivity(UserOfExpertManageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_expertlist);
        waitFor(() -> visibleTexts(a).contains("陈思远"));
        assertTrue(visibleTexts(a), visibleTexts(a).contains("C\n陈思远\nL\n李文静\n"));
        View side = a.findViewById(R.id.sideBarView);
        assertEquals(View.VISIBLE, side.getVisibility());

        // "L" is the 12th of the 27 letters A-Z and #.
        float y = side.getHeight() * 11.5f / 27;
        long t = SystemClock.uptimeMillis();
        // Touching at 11.5/27 of the bar's height lands in the middle of band index 11; for
        // example, a 270px bar gives y = 115. The first patient under that letter should then sit
        // at the very top of the list, with top 0.
        side.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        waitFor(() -> true);
        View top = rv.getChildAt(0);
        assertEquals("李文静", text(top, R.id.tv_patient_name));
        assertEquals(0, top.getTop());
    }
}
