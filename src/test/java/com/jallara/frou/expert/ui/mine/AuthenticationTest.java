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
import android.widget.TextView;

import com.jallara.frou.expert.AppTest;
import com.jallara.frou.expert.R;
import com.jallara.frou.expert.model.bean.MyIndexInfo;
import com.jallara.frou.expert.ui.common.Global;
import com.jallara.frou.expert.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest extends AppTest {

    /** Takes a photo as the camera app does: writes it where the app asked and answers OK. */
    private static void takePhoto(Activity activity) throws Exception {
        chooseItem(0);
        Intent camera = startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(new File("stubs/server/data/media/Attachment/portrait/p3.png").toPath(), new File(output.getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> true);
    }

    @Test
    public void certificationSendsTheFormAndItsImagesAndTheProfileThenShowsUnderReview() throws Exception {
        phoneReady();
        signedInAsNewExpert("13900070004").setLever(1);
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_to_autherize).performClick();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("认证睡眠师", ((TextView) mine.findViewById(R.id.txt_frag_title)).getText().toString());
        mine.findViewById(R.id.bt_confirm).performClick();
        assertEquals("信息不完整", ShadowToast.getTextOfLatestToast());

        ((EditText) mine.findViewById(R.id.tv_expert_name)).setText("顾清和");
        mine.findViewById(R.id.lo_sex).performClick();
        chooseItem(0);
        ((EditText) mine.findViewById(R.id.et_introduction)).setText("专注青少年失眠");
        ((EditText) mine.findViewById(R.id.et_invitationCode)).setText("VB2024");
        mine.findViewById(R.id.lo_protrait).performClick();
        chooseItem(1);
        pickAndCrop(mine, galleryPhoto("auth1.png"));
        mine.findViewById(R.id.iv_cert).performClick();
        takePhoto(mine);
        mine.findViewById(R.id.iv_id_card_front).performClick();
        chooseItem(1);
        Intent picker = startedForResult(mine, com.lling.photopicker.PhotoPickerActivity.class.getName());
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        chosen.add(galleryPhoto("auth2.png"));
        shadowOf(mine).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", chosen));
        mine.findViewById(R.id.iv_id_card_opposite).performClick();
        takePhoto(mine);

        mine.findViewById(R.id.bt_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(mine::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        main = mineTab();
        assertEquals("审核中", ((TextView) main.findViewById(R.id.tv_autherize_status)).getText().toString());
        assertEquals("顾清和", ((TextView) main.findViewById(R.id.tv_expert_name)).getText().toString());
        MyIndexInfo info = Global.getMyIndexInfo();
        assertEquals("专注青少年失眠", info.getIntroduction());
        assertTrue(info.getPortraitImagePath().contains("/vebebe/Attachment/portrait/"));
        assertTrue(info.getCertPath().contains("/vebebe/Attachment/cert/"));
        assertTrue(info.getIdCardFrontPath().contains("/vebebe/Attachment/idcard/"));
        assertTrue(info.getIdCardOppositePath().contains("/vebebe/Attachment/idcard/"));
    }
}
