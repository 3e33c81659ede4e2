/*
 * Robolectric tests drive the expert profile editor (MineActivity) that the portrait on the mine
 * tab opens, then reopen the mine tab and check what reached the screen and Global's profile. A
 * new expert on a fresh phone number is signed in each time. The static helpers model the phone
 * and the outside apps: phoneReady and galleryPhoto prepare storage, and chooseItem taps the
 * latest list dialog. In the portrait flows, startedForResult takes each outgoing intent in the
 * order the app started it, and receiveResult answers it. A choice in the portrait dialog is
 * followed by the picker or camera, then the crop.
 */
package com.jallara.frou.expert.ui.mine;

import static com.jallara.frou.expert.ui.main.MineTabTest.mineTab;
import static com.jallara.frou.expert.ui.main.MineTabTest.signedInAsNewExpert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MyIndexInfo;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.jallara.frou.expert.ui.mine.v2.FragAuthentication;
import com.lling.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditInfoTest extends AppTest {

    /** A phone with storage mounted and camera and storage permission granted by the user. */
    public static void phoneReady() {
        // Only the storage state is faked here; the last test sets just this line so that
        // permissions stay ungranted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granted on the application's shadow, so the activities' permission checks pass without
        // asking, and no permission request comes before the picker or camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A photo of the phone's gallery (a real image file). */
    public static String galleryPhoto(String name) throws Exception {
        // Robolectric points external storage at a folder of its own, so the file lands under its
        // DCIM folder, not on the host machine.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        // DCIM does not exist at first, and Files.copy throws if the parent folder is missing.
        file.getParentFile().mkdirs();
        // With no REPLACE_EXISTING this throws if the name already exists, so each call within one
        // test needs a new name, as with edit1.png and camera1.png. The source path is relative to
        // the directory the tests run in.
        Files.copy(new File("stubs/server/data/media/Attachment/portrait/p1.png").toPath(), file.toPath());
        return file.getAbsolutePath();
    }

    /** Taps item which of the list dialog shown last. */
    public static void chooseItem(int which) {
        // The cast fails if the latest dialog is not a support AlertDialog, for example while a
        // DatePickerDialog is the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both which, and the view is null, so only the dialog's item listener
        // reacts; index 1 in the sex list gives 女.
        dialog.getListView().performItemClick(null, which, which);
        waitFor(() -> true);
    }

    /** The activity the app started for a result last; the test then answers it as that app would. */
    public static Intent startedForResult(Activity activity, String action) {
        // Each call removes the next intent from the shadow's queue, so calls must follow the
        // order in which the app started them; with none left, started is null and the next line
        // throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Implicit intents such as camera capture or crop are matched by their action, and the
        // explicit picker intent, which has no action, by its component class name.
        assertEquals(action, started.intent.getAction() != null ? started.intent.getAction() : started.intent.getComponent().getClassName());
        return started.intent;
    }

    /** Picks the photo in the PhotoPicker and hands back the crop as a crop app does. */
    public static void pickAndCrop(Activity activity, String path) {
        Intent picker = startedForResult(activity, PhotoPickerActivity.class.getName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(path);
        // The chosen paths go back under the extra key picker_result; receiving them makes the app
        // start the crop, which the next line takes.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", chosen));
        Intent crop = startedForResult(activity, "com.android.camera.action.CROP");
        // The crop must be asked for the very file that was picked.
        assertEquals(Uri.fromFile(new File(path)), crop.getData());
        // The crop answers with a 240 by 240 bitmap in the data extra rather than a file, the form
        // the app reads for the new portrait.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)));
        waitFor(() -> true);
    }

    @Test
    public void editorIsFilledFromTheProfileAndSaveKeepsTheChangesWithTheNewPortrait() throws Exception {
        phoneReady();
        String phone = freshPhone();
        signedInAsNewExpert(phone).setLever(1);
        MainActivity main = mineTab();
        main.findViewById(R.id.iv_expert_portrait).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // MineActivity from that intent.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("个人资料", text(mine, R.id.txt_frag_title));
        assertEquals(phone, text(mine, R.id.tv_phone));
        View save = mine.findViewById(R.id.txt_frag_confirm);
        assertEquals("保存", text(mine, R.id.txt_frag_confirm));
        // Checks layout: the save button's left edge lies right of the title's right edge.
        assertTrue(save.getLeft() > mine.findViewById(R.id.txt_frag_title).getRight()); // at the right edge, clear of 返回

        ((EditText) mine.findViewById(R.id.tv_expert_name)).setText("宋知秋");
        mine.findViewById(R.id.lo_sex).performClick();
        chooseItem(1);
        mine.findViewById(R.id.lo_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 4 is May and the field reads 1990-05-07.
        date.updateDate(1990, 4, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mine.findViewById(R.id.lo_expert_introduction).performClick();
        // Index 2 of the introduction list stands for text_introduction_3, as the check after
        // saving expects.
        chooseItem(2);
        mine.findViewById(R.id.lo_protrait).performClick();
        // Index 1 of the portrait dialog goes to the photo picker; index 0, used in the next test,
        // goes to the camera.
        chooseItem(1);
        pickAndCrop(mine, galleryPhoto("edit1.png"));
        assertEquals("女", text(mine, R.id.tv_sex));
        assertEquals("1990-05-07", text(mine, R.id.tv_birthday));

        mine.findViewById(R.id.txt_frag_confirm).performClick();
        // The editor finishes only after the save is answered, and then the success toast is
        // shown.
        waitFor(mine::isFinishing);
        assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());

        // Reopening the mine tab loads the profile again, so the checks below see what the save
        // stored, not what the editor held.
        main = mineTab();
        MyIndexInfo info = Global.getMyIndexInfo();
        assertEquals("宋知秋", text(main, R.id.tv_expert_name));
        assertEquals(mine.getString(R.string.text_introduction_3), text(main, R.id.tv_introduction));
        assertEquals("1990-05-07", info.getBirthday());
        // The path is passed as the message so that a failure shows where the portrait ended up.
        assertTrue(info.getPortraitImagePath(), info.getPortraitImagePath().contains("/vebebe/Attachment/portrait/"));
    }

    @Test
    public void editorKeepsWhatItDidNotLoadAndTheBottomButtonSavesAndOpensCertification() throws Exception {
        phoneReady();
        signedInAsNewExpert(freshPhone()).setLever(1);
        mineTab().findViewById(R.id.iv_expert_portrait).performClick();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(MainActivity.instance).getNextStartedActivity()).setup().get();
        ((EditText) mine.findViewById(R.id.tv_expert_workUnit)).setText("市人民医院");
        mine.findViewById(R.id.lo_expert_introduction).performClick();
        chooseItem(0);
        mine.findViewById(R.id.txt_frag_confirm).performClick();
        waitFor(mine::isFinishing);

        mineTab().findViewById(R.id.iv_expert_portrait).performClick();
        // A second editor built from the new intent shows the saved work unit and introduction 1
        // (index 0), so the editor loads these fields back.
        MineActivity again = Robolectric.buildActivity(MineActivity.class, shadowOf(MainActivity.instance).getNextStartedActivity()).setup().get();
        assertEquals("市人民医院", text(again, R.id.tv_expert_workUnit));
        assertEquals(again.getString(R.string.text_introduction_1), text(again, R.id.tv_expert_introduction));
        again.findViewById(R.id.lo_protrait).performClick();
        chooseItem(0);
        Intent camera = startedForResult(again, MediaStore.ACTION_IMAGE_CAPTURE);
        // The app names the output file in EXTRA_OUTPUT; the test writes the photo there itself,
        // as a camera app would.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // REPLACE_EXISTING lets the copy succeed even if the output file already exists.
        Files.copy(new File(galleryPhoto("camera1.png")).toPath(), new File(output.getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The camera answers with no data intent, so the app has to read the photo from the output
        // file.
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = startedForResult(again, "com.android.camera.action.CROP");
        assertEquals(output, crop.getData());
        // A cancelled crop only shows 取消 and sets no portrait.
        shadowOf(again).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertEquals("取消", ShadowToast.getTextOfLatestToast());

        // The bottom button first asks whether to save; the positive answer saves and then swaps
        // FragAuthentication into course_container.
        again.findViewById(R.id.bt_confirm).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> again.getSupportFragmentManager().findFragmentById(R.id.course_container) instanceof FragAuthentication);
        assertEquals("认证睡眠师", text(again, R.id.txt_frag_title));
        mineTab();
        // Checked after reopening the tab, the work unit shows that the positive answer saved
        // before the certification form opened.
        assertEquals("市人民医院", Global.getMyIndexInfo().getWorkUnit());
    }

    @Test
    public void openedBeforeTheProfileCameTheSaveAndThenTheCertificationStillGoOut() {
        signedInAsNewExpert(freshPhone()).setLever(1);
        // With no profile in Global, the editor opens as it would when the portrait is tapped
        // before the mine tab's answer arrives.
        Global.setMyIndexInfo(null); // the portrait was tapped before the mine tab's answer came
        // Built with no intent, as nothing was started from the main screen here.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        ((EditText) mine.findViewById(R.id.tv_expert_name)).setText("沈未央");
        mine.findViewById(R.id.bt_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The title is the sign that the certification form took the screen after the save.
        waitFor(() -> "认证睡眠师".equals(text(mine, R.id.txt_frag_title)));

        ((EditText) mine.findViewById(R.id.tv_expert_name)).setText("沈未央");
        mine.findViewById(R.id.lo_sex).performClick();
        chooseItem(1);
        ((EditText) mine.findViewById(R.id.et_introduction)).setText("专注老年睡眠");
        ((EditText) mine.findViewById(R.id.et_invitationCode)).setText("VB2024");
        // The second confirm sends the certification and finishes the activity; the reloaded
        // profile then has the new name and audit status 2.
        mine.findViewById(R.id.bt_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(mine::isFinishing);
        mineTab();
        assertEquals("沈未央", Global.getMyIndexInfo().getExpertName());
        assertEquals("2", Global.getMyIndexInfo().getAuditStatus());
    }

    @Test
    public void withoutPermissionNoPickerOpensAndNotSavingStillLeadsToCertification() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signedInAsNewExpert(freshPhone()).setLever(1);
        mineTab().findViewById(R.id.iv_expert_portrait).performClick();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(MainActivity.instance).getNextStartedActivity()).setup().get();
        mine.findViewById(R.id.lo_protrait).performClick();
        // Without permission, choosing the picker must not start it; storage permission is
        // requested instead.
        chooseItem(1);
        // Drains every intent started for result. Implicit ones have a null component, so only an
        // explicit intent naming the picker fails the check.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(mine).getNextStartedActivityForResult()) != null; ) {
            assertTrue(started.intent.getComponent() == null || !started.intent.getComponent().getClassName().equals(PhotoPickerActivity.class.getName()));
        }
        // The first permission in the last request is storage, which shows the app asked before
        // opening the picker.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(mine).getLastRequestedPermission().requestedPermissions[0]);

        ((EditText) mine.findViewById(R.id.tv_expert_name)).setText("不会保存");
        mine.findViewById(R.id.bt_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> mine.getSupportFragmentManager().findFragmentById(R.id.course_container) instanceof FragAuthentication);
        mineTab();
        // The typed name was not saved, so the reloaded name is still the new expert's empty one.
        assertEquals("", Global.getMyIndexInfo().getExpertName());
    }
}
