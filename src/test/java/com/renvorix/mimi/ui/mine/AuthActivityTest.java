/*
 * Tests real-person verification in AuthActivity, a three-page ViewPager: pick a selfie, accept
 * the agreement and pass face liveness, then finish. The flow is reached both from a chat's prompt
 * and from the mine tab. The started helper takes the next started intent and checks its target.
 * The step helper finds a page's view, and picker and liveness results are fed back into the
 * activity with receiveResult. After each run the test asks the server's queryInfo for userIsAuth.
 * The first test also checks that a verified woman's video invitation goes straight to the price
 * confirmation.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.home.MainActivity;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.ui.mine.fragment.AuthOneFragment;
import com.renvorix.mimi.ui.mine.fragment.AuthThreeFragment;
import com.renvorix.mimi.ui.mine.fragment.AuthTwoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** Real-person verification (AuthActivity): selfie, face liveness, upload, and the gates that ask for it. */
public class AuthActivityTest extends AppTest {

    @Test
    public void verifiedFromTheChatPromptThenQueryInfoAndTheVideoGateLetHerThrough() throws Exception {
        UserInfoRes her = signIn("13714000001", 2);
        UserInfoRes him = registerUser("13714000002", 1);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Intent chat = new Intent(app(), SendMessageActivity.class).putExtra("conversationId", "" + him.getUserId());
        open(SendMessageActivity.class, chat);
        // Answering the chat's verification prompt is what starts AuthActivity, which started()
        // then picks up.
        answerDialog("需要进行真人认证");
        AuthActivity auth = open(AuthActivity.class, started(AuthActivity.class));

        pickSelfie(auth);
        step(auth, AuthOneFragment.class).findViewById(R.id.nextStep).performClick();
        step(auth, AuthTwoFragment.class).findViewById(R.id.selectPrivacy).performClick();
        step(auth, AuthTwoFragment.class).findViewById(R.id.nextStep).performClick();
        Intent liveness = started(FaceLivenessExpActivity.class);
        // The liveness activity really runs here; once it finishes, its own result code and intent
        // are handed back to the auth screen.
        FaceLivenessExpActivity face = open(FaceLivenessExpActivity.class, liveness);
        waitFor(face::isFinishing);
        shadowOf(auth).receiveResult(liveness, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        // Page index 2 is the third page, which is reached only after a successful liveness
        // result.
        waitFor(() -> pager(auth).getCurrentItem() == 2);
        assertTrue(call(her.getUserToken(), Url.Service.user, Url.Action.queryInfo, null)
                .getAsJsonObject("data").get("userIsAuth").getAsBoolean());
        step(auth, AuthThreeFragment.class).findViewById(R.id.nextStep).performClick();
        assertTrue(auth.isFinishing());

        // back in a chat, her video invitation goes to the price confirmation, not to verification
        SendMessageActivity again = open(SendMessageActivity.class, chat);
        again.getWindow().getDecorView().findViewById(R.id.floatActionBtn).performClick();
        answerDialog("是否确认发送视频邀请");

        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.mineLinear).performClick();
        // The mine tab's label changes to verified once the server flag is set.
        waitFor(() -> "已认证".equals(((TextView) main.findViewById(R.id.authState)).getText().toString()));
    }

    @Test
    public void noPhotoNoAgreementOrACancelledLivenessKeepsHerOnTheStep() throws Exception {
        UserInfoRes her = signIn("13714000003", 2);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.mineLinear).performClick();
        // Waiting for the unverified label makes sure the mine tab has loaded before its entry is
        // tapped.
        waitFor(() -> "认证成功后，将获得爱心奖励".equals(((TextView) main.findViewById(R.id.authState)).getText().toString()));
        main.findViewById(R.id.identifyLinear).performClick();
        AuthActivity auth = open(AuthActivity.class, started(AuthActivity.class));

        step(auth, AuthOneFragment.class).findViewById(R.id.nextStep).performClick();
        assertEquals("请上传一张本人照片", lastToast());
        // Without a photo the pager stays on the first page.
        assertEquals(0, pager(auth).getCurrentItem());
        pickSelfie(auth);
        step(auth, AuthOneFragment.class).findViewById(R.id.nextStep).performClick();
        // The privacy box has not been ticked yet, so the agreement toast is expected.
        step(auth, AuthTwoFragment.class).findViewById(R.id.nextStep).performClick();
        assertEquals("请先同意《人脸验证协议》", lastToast());

        // a face from an earlier run is still in the SDK's holder; she backs out of this liveness screen
        IntentUtils.getInstance().setBitmap(jpegBase64());
        step(auth, AuthTwoFragment.class).findViewById(R.id.selectPrivacy).performClick();
        step(auth, AuthTwoFragment.class).findViewById(R.id.nextStep).performClick();
        Intent liveness = started(FaceLivenessExpActivity.class);
        // A cancelled result with no data fails the verification even though a face is already
        // held.
        shadowOf(auth).receiveResult(liveness, Activity.RESULT_CANCELED, null);
        assertEquals("认证失败", lastToast());
        waitFor(() -> true);
        // She stays on the liveness page, index 1, and the server flag stays false.
        assertEquals(1, pager(auth).getCurrentItem());
        assertFalse(call(her.getUserToken(), Url.Service.user, Url.Action.queryInfo, null)
                .getAsJsonObject("data").get("userIsAuth").getAsBoolean());
    }

    private static ViewPager pager(AuthActivity auth) {
        return auth.findViewById(R.id.viewpager);
    }

    /** The view of one step's page. */
    private static View step(AuthActivity auth, Class<? extends Fragment> page) {
        // Returns the view of the first fragment of the requested class; requireView throws if
        // that fragment has no view yet.
        for (Fragment f : auth.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.requireView();
            }
        }
        // Fails the test outright if the pager has not created that page.
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /** Step one: the user taps the picture and picks one photo of herself in the album. */
    private static void pickSelfie(AuthActivity auth) throws Exception {
        step(auth, AuthOneFragment.class).findViewById(R.id.userIdentifyPic).performClick();
        // The intent is not checked for its target; it only serves as the key for the result fed
        // back below.
        Intent picker = nextStarted();
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo("me.jpg", photoFile().getPath(), "image/jpeg", 0));
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
    }

    private static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        // Each poll takes one started intent and keeps it, so intents started earlier are consumed
        // until one appears; the class check then applies to that first intent.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for the app's two-button dialog whose message holds text, and taps its OK button. */
    private static void answerDialog(String text) {
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            // Checks only the most recent dialog on each poll, and requires it to be showing with
            // a message that contains the text, not one that equals it.
            Dialog d = ShadowDialog.getLatestDialog();
            TextView message = d == null ? null : d.findViewById(R.id.tv_dialog_message);
            shown[0] = d;
            return d != null && d.isShowing() && message != null && message.getText().toString().contains(text);
        });
        // Taps OK on the dialog captured by the last poll, the one that met the condition.
        shown[0].findViewById(R.id.btn_dialog_ok).performClick();
    }

    private static File photoFile() throws Exception {
        // Rewrites the same cache file on every call, with a real 64 by 64 solid-colour JPEG at
        // quality 90, so it decodes as an image.
        File file = new File(app().getCacheDir(), "selfie.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static String jpegBase64() throws Exception {
        // NO_WRAP keeps the Base64 text on a single line, with no line breaks.
        return Base64.encodeToString(Files.readAllBytes(photoFile().toPath()), Base64.NO_WRAP);
    }
}
