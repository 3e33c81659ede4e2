/*
 * Checks the courseware PDF of course 501 in two ways: a download through FileDownloader into the
 * "courses" folder under the library's default save root, and reopening a file already on disk.
 * The download test binds a service built by Robolectric and relies on waitAsTimePasses to advance
 * the main looper, so the library's delayed callbacks arrive. The reader test skips the network by
 * copying the server's PDF into place and storing its path in shared preferences before opening
 * the course.
 */
package com.jallara.frou.expert.ui.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.datatool.sp.SharedPreferencesUtil;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoursewareTest extends AppTest {

    /** The phone runs FileDownloader's own service when the library binds it: here it is created and handed over. */
    private static void downloaderServiceRuns() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the SeparateProcessService in this process, and its onBind binder is
        // registered as the answer to binding that component, so the library reaches a working
        // service without a second process.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
    }

    /** Like waitFor, but the main looper's clock moves on too: FileDownloader hands its callbacks over a few milliseconds later. */
    private static void waitAsTimePasses(Callable<Boolean> condition) throws Exception {
        // Runs at most 500 rounds, each moving the looper clock 20 ms and sleeping 20 ms for real,
        // so the wait gives up after roughly ten seconds of sleep.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The real sleep gives the downloader's background threads time to write while the
            // looper clock moves on.
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so running out of rounds fails the
        // test instead of returning quietly.
        assertTrue(condition.call());
    }

    private static File coursePdf() {
        return new File(FileDownloadUtils.getDefaultSaveRootPath(), "courses/失眠的认知行为疗法入门.pdf");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCoursewareDownloadsIntoTheCoursesFolderAndThenStaysOpenable() throws Exception {
        downloaderServiceRuns();
        CourseDetailTest.wifi(true);
        CoursesActivity a = CourseDetailTest.openCourse("501", false);
        ImageView icon = a.findViewById(R.id.iv_course_download);
        // The icon is drawn onto an all-white bitmap of its own size; a white centre pixel would
        // mean the icon cannot be seen on a white panel.
        Bitmap panel = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        panel.eraseColor(Color.WHITE);
        icon.draw(new Canvas(panel));
        assertNotEquals(Color.WHITE, panel.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)); // it shows on the white panel
        icon.performClick();
        // Tapping swaps the icon for the progress bar at once, before any bytes have arrived.
        assertEquals(View.GONE, a.findViewById(R.id.iv_course_download).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ptb_download).getVisibility());

        waitAsTimePasses(() -> a.findViewById(R.id.bt_open).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ptb_download).getVisibility());
        // The file on disk has the same byte count as the server's file, so the whole file was
        // written.
        assertEquals(SERVER_PDF.length(), coursePdf().length());

        // A new activity for the same course shows the open button and no download icon, so that
        // state comes from the file on disk, not from the first activity.
        CoursesActivity again = CourseDetailTest.openCourse("501", false);
        assertEquals(View.VISIBLE, again.findViewById(R.id.bt_open).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_course_download).getVisibility());
    }

    @Test
    public void theDownloadedCoursewareOpensInTheReader() throws Exception {
        // The "courses" folder is created first, because Files.copy needs the parent directory and
        // throws if the target already exists.
        coursePdf().getParentFile().mkdirs();
        Files.copy(SERVER_PDF.toPath(), coursePdf().toPath());
        // The file's own path is the preference key, with the value true.
        SharedPreferencesUtil.keepShared(coursePdf().getPath(), true);
        CoursesActivity a = CourseDetailTest.openCourse("501", false);

        a.findViewById(R.id.bt_open).performClick();
        // The wait ends once any view with the pdf_reader id exists in the activity's hierarchy.
        waitFor(() -> a.findViewById(R.id.pdf_reader) != null);
        assertTrue(visibleTexts(a).contains("课件"));
    }

    /**
     * The path is relative to the test's working directory; one test compares lengths against this
     * file and the other copies it.
     */
    private static final File SERVER_PDF = new File("stubs/server/data/media/Course/ware/cbti_intro.pdf");
}
