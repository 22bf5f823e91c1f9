/*
 * Tests the profile screen a new user fills in: it refuses to submit without an avatar, then
 * without a sex. The test creates a fresh user through phoneLogin and stores him as sign-in does,
 * then hands the photo picker a real JPEG as its result. After submitting, EditPersonalActivity
 * starts, and the avatar URL, sex and nickname are checked both on the server and in the local
 * user table.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.mine.EditPersonalActivity;
import com.renvorix.mimi.utils.SpUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

/** A new user fills in sex, avatar and nickname (FillMessageActivity, where every sign-in sends a user without avatar). */
public class FillMessageActivityTest extends AppTest {

    @Test
    public void pickedPhotoIsUploadedAsTheAvatarWithSexAndNickname() throws Exception {
        String token = newUserSignedIn("13955550001");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        FillMessageActivity screen = open(FillMessageActivity.class);

        screen.findViewById(R.id.sureMessage).performClick();
        assertEquals("请上传头像!", lastToast());
        screen.findViewById(R.id.takePhoto).performClick();
        // The photo picker is not run; its result is delivered as an ArrayList of Photo under
        // keyOfEasyPhotosResult, pointing at the file photoFile wrote.
        Intent picker = nextStarted();
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo("me.jpg", photoFile().getPath(), "image/jpeg", 0));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", picked));
        screen.findViewById(R.id.sureMessage).performClick();
        assertEquals("请选择性别!", lastToast());

        screen.findViewById(R.id.selectFeMale).performClick();
        ((EditText) screen.findViewById(R.id.nickName)).setText("小雨");
        screen.findViewById(R.id.sureMessage).performClick();
        Intent[] next = new Intent[1];
        // Polls started screens until one appears, since submitting waits for the upload.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(EditPersonalActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());

        JsonObject me = call(token, Url.Service.user, Url.Action.queryInfo, null).getAsJsonObject("data");
        String avatar = me.get("userAvatar").getAsString();
        // The avatar was uploaded: its URL lies under the test server's /files/ path.
        assertTrue(avatar, avatar.startsWith(server.url() + "/files/"));
        assertEquals(2, me.get("userSex").getAsInt());
        assertEquals("小雨", me.get("userNickName").getAsString());
        // The local user record carries the same avatar URL as the server.
        assertEquals(avatar, app().getDaoSession().getUserInfoResDao().load(MyApplication.getUserId_2()).getUserAvatar());
    }

    /** A user just created by phone sign-in, stored on this device the way the sign-in screens store it. */
    private static String newUserSignedIn(String mobile) {
        // phoneLogin takes no token and creates the user for a new number; the answer is parsed
        // with the app's own GsonFormatUtil.
        String json = call(null, Url.Service.user, Url.Action.phoneLogin, Map.of("mobile", mobile)).toString();
        UserInfoRes user = GsonFormatUtil.getInStance().formatUserBean(json).getData();
        app().getDaoSession().getUserInfoResDao().insert(user);
        // The token is kept both in SpUtil and in MyApplication, along with the user id, as a
        // sign-in would keep them.
        SpUtil.putString(app(), "token", user.getUserToken());
        MyApplication.setToken(user.getUserToken());
        MyApplication.setUserId(user.getUserId());
        return user.getUserToken();
    }

    private static File photoFile() throws Exception {
        File file = new File(app().getCacheDir(), "camera.jpg");
        // A 64 × 64 bitmap of one colour, compressed to JPEG at quality 90; try-with-resources
        // closes the stream before the path is used.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
