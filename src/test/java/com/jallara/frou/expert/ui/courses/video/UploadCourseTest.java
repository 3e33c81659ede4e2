/*
 * Covers the expert upload flow, from the main screen's upload button through two pickers to the
 * course list. DeviceMedia is registered under the "media" authority, so the pickers' MediaStore
 * queries return files the test copies into the app's external files folder. pick drives whichever
 * picker was started, chooses its first row, taps its done control and feeds the result back.
 * Success is read from the toast, and a fresh MainActivity must then list the uniquely named
 * course.
 */
package com.jallara.frou.expert.ui.courses.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.ui.courses.CoursesActivity;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.lling.photopicker.PhotoPickerActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class UploadCourseTest extends AppTest {

    /** The device's media store: one video and one picture. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * query reads these static paths each time it runs, so they must be set before any picker
         * queries the provider.
         */
        static String video;
        static String image;

        @Override public boolean onCreate() { return true; }
        /**
         * Projection, selection and order are ignored: every query returns exactly one row with a
         * single DATA column, holding the video path for the external video URI and the image path
         * for any other URI.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? video : image});
            return cursor;
        }
        /**
         * The remaining operations do nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String onDevice(String media, String name) throws Exception {
        // Copies a server media file under the given name into the app's external files directory,
        // replacing any copy from an earlier run, and returns the path that query reports as DATA.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Files.copy(new File("stubs/server/data/media", media).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    /** Picks the first listed file in the picker the app started, as a user would, and hands the result back. */
    private static void pick(Activity app, Class<? extends Activity> picker) {
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        // Fails at once if the app started a different picker from the one expected.
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, started.intent).setup().get();
        // This relies on the picker's layout: under the content frame, the root's first child is
        // tapped as the done control and its last child is taken as the file list.
        ViewGroup root = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(root.getChildCount() - 1);
        // Position 0 is the first file; since DeviceMedia answers one row per query, it is the
        // file copied in.
        list.performItemClick(list.getChildAt(0), 0, 0);
        root.getChildAt(0).performClick(); // 完成
        assertTrue(p.isFinishing());
        // The picker's own result code and intent are delivered back against the original request
        // intent, as the system would on return.
        shadowOf(app).receiveResult(started.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void anExpertUploadsACourseAndTheCatalogueShowsIt() throws Exception {
        // Both files must exist and the provider must be registered before any picker runs.
        DeviceMedia.video = onDevice("Course/video/cbti_intro.mp4", "lesson.mp4");
        DeviceMedia.image = onDevice("Course/image/course1.png", "cover.png");
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
        signedInAs("2", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_upload).performClick();
        Intent upload = shadowOf(main).getNextStartedActivity();
        // The upload button opens CoursesActivity in video mode, marked by the boolean extra
        // "video".
        assertTrue(upload.getBooleanExtra("video", false));
        CoursesActivity a = Robolectric.buildActivity(CoursesActivity.class, upload).setup().get();

        a.findViewById(R.id.tv_video_path).performClick();
        pick(a, PictureSelectorActivity.class);
        // The form shows the provider's DATA value, so the chosen path reached the form unchanged.
        assertEquals(DeviceMedia.video, text(a, R.id.tv_video_path));
        a.findViewById(R.id.iv_course_cover).performClick();
        pick(a, PhotoPickerActivity.class);
        // nanoTime makes the name unique, so the later search can only match this upload, even if
        // earlier runs left courses on the server.
        String name = "午睡的科学 " + System.nanoTime();
        ((EditText) a.findViewById(R.id.et_course_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_course_introduction)).setText("二十分钟的午睡如何帮助夜间睡眠。");
        a.findViewById(R.id.bt_upload).performClick();
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) again.findViewById(R.id.rv_courseList);
        // More than two rows means the list has loaded; the test then scrolls to the last row,
        // where it expects the new course to appear.
        waitFor(() -> rows.getAdapter().getItemCount() > 2);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> visibleTexts(again).contains(name));
    }

    @Test
    public void nothingIsSentUntilAVideoIsChosen() {
        signedInAs("2", 1);
        CoursesActivity a = Robolectric.buildActivity(CoursesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoursesActivity.class).putExtra("video", true)).setup().get();
        ((EditText) a.findViewById(R.id.et_course_name)).setText("没有视频的课程");
        // Only the name is filled in, so the upload is refused at the video check and the screen
        // stays open.
        a.findViewById(R.id.bt_upload).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void testVideoOpensTheSameVideoPicker() {
        // TestVideo's button must start the same picker activity that the upload form uses.
        TestVideo t = Robolectric.buildActivity(TestVideo.class).setup().get();
        t.findViewById(R.id.btn).performClick();
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(t).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
