/*
 * Walks a new expert through certification. The mine tab's certify button leads into MineActivity,
 * where an empty submit is refused. The test then fills in name, sex, introduction and invitation
 * code, and supplies four images through gallery with crop, camera and the photo picker. A
 * confirmed submit finishes the screen, and reopening the mine tab checks the profile the server
 * now returns. takePhoto copies a PNG to the EXTRA_OUTPUT path the app passed and answers
 * RESULT_OK with no data, so the app must read the image from that path.
 */
package com.jallara.frou.expert.ui.mine;

import static com.jallara.frou.expert.ui.main.MineTabTest.mineTab;
import static com.jallara.frou.expert.ui.main.MineTabTest.signedInAsNewExpert;
import static com.jallara.frou.expert.ui.mine.EditInfoTest.chooseItem;
import static com.jallara.frou.expert.ui.mine.EditInfoTest.galleryPhoto;
import static com.jallara.frou.expert.ui.mine.EditInfoTest.phoneReady;
import static com.jallara.frou.expert.ui.mine.EditInfoTest.pickAndCrop;
import static com.jallara.frou.expert.ui.mine.EditInfoTest.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MyIndexInfo;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;
import com.lling.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest extends AppTest {

    /** Takes a photo as the camera app does: writes it where the app asked and answers OK. */
    private static void takePhoto(Activity activity) throws Exception {
        // Item 0 of the open choice dialog must lead to an ACTION_IMAGE_CAPTURE request, which
        // startedForResult then picks up.
        chooseItem(0);
        Intent camera = startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(new File("stubs/server/data/media/Attachment/portrait/p3.png").toPath(), new File(output.getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Running the looper lets the app handle the result before the next image is chosen.
        waitFor(() -> true);
    }

    @Test
    public void certificationSendsTheFormAndItsImagesAndTheProfileThenShowsUnderReview() throws Exception {
        phoneReady();
        // setLever(1) is applied to the new session, as in MineTabTest.
        signedInAsNewExpert(freshPhone()).setLever(1);
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_to_autherize).performClick();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("认证睡眠师", text(mine, R.id.txt_frag_title));
        mine.findViewById(R.id.bt_confirm).performClick();
        // Submitting with every field empty must be refused with a toast before anything is filled
        // in.
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());

        ((EditText) mine.findViewById(R.id.tv_expert_name)).setText("顾清和");
        mine.findViewById(R.id.lo_sex).performClick();
        chooseItem(0);
        ((EditText) mine.findViewById(R.id.et_introduction)).setText("专注青少年失眠");
        ((EditText) mine.findViewById(R.id.et_invitationCode)).setText("VB2024");
        mine.findViewById(R.id.lo_protrait).performClick();
        // Item 1 leads to the gallery route for the portrait, which pickAndCrop then completes
        // with its chosen file.
        chooseItem(1);
        pickAndCrop(mine, galleryPhoto("auth1.png"));
        mine.findViewById(R.id.iv_cert).performClick();
        takePhoto(mine);
        mine.findViewById(R.id.iv_id_card_front).performClick();
        chooseItem(1);
        // The ID card front goes through PhotoPickerActivity, whose answer is a list of paths
        // under picker_result.
        Intent picker = startedForResult(mine, PhotoPickerActivity.class.getName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(galleryPhoto("auth2.png"));
        shadowOf(mine).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", chosen));
        mine.findViewById(R.id.iv_id_card_opposite).performClick();
        takePhoto(mine);

        mine.findViewById(R.id.bt_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing marks that the images and form have been sent and answered.
        waitFor(mine::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // mineTab fetches the profile again, so the asserts below reflect what the server stored.
        main = mineTab();
        assertEquals("审核中", text(main, R.id.tv_autherize_status));
        assertEquals("顾清和", text(main, R.id.tv_expert_name));
        MyIndexInfo info = Global.getMyIndexInfo();
        assertEquals("专注青少年失眠", info.getIntroduction());
        // Only the folder is checked for each image kind, and both ID card sides are expected
        // under idcard.
        assertTrue(info.getPortraitImagePath().contains("/vebebe/Attachment/portrait/"));
        assertTrue(info.getCertPath().contains("/vebebe/Attachment/cert/"));
        assertTrue(info.getIdCardFrontPath().contains("/vebebe/Attachment/idcard/"));
        assertTrue(info.getIdCardOppositePath().contains("/vebebe/Attachment/idcard/"));
    }
}
