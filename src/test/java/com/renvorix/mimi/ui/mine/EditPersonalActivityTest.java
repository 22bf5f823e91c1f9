/*
 * Drives the profile editor in its two modes. With no type extra, as after sign-in, a new account
 * gets its city from location, the album section is hidden, and saving a complete profile uploads
 * the avatar. That save stores the profile on the server and locally and starts the home screen in
 * a cleared task. From the mine page (type 1) the editor loads the stored profile and album,
 * uploads newly picked photos in their dragged order, and finishes; with no stored profile it
 * closes at once. Helpers answer the album picker, turn wheel pickers and create fresh accounts.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.home.MainActivity;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.views.ItemTouchHelperCallback;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Edit my profile (EditPersonalActivity, "type" 0 after sign-in, 1 from the mine page). */
public class EditPersonalActivityTest extends MineAppTest {

    /** A new account as the sign-in screens leave it: the sex chosen, the rest of the profile empty. */
    private static UserInfoRes newAccount(String mobile, int sex) {
        // Logs in by phone number alone and parses the token from the reply with the app's own
        // Gson helper.
        String json = call(null, Url.Service.user, Url.Action.phoneLogin, Map.of("mobile", mobile)).toString();
        String token = GsonFormatUtil.getInStance().formatUserBean(json).getData().getUserToken();
        // Only the sex is set, so nickname, age, height and weight stay empty, as the save checks
        // below expect.
        userCall(token, Url.Action.updateInfo, Map.of("userSex", sex));
        // restore writes the profile into the local store where the editor reads it; the token and
        // id are then set in preferences and MyApplication.
        UserInfoRes me = restore(token);
        SpUtil.putString(app(), "token", token);
        MyApplication.setToken(token);
        MyApplication.setUserId(me.getUserId());
        return me;
    }

    /** A picture file on the device, as the album offers it. */
    private static Photo photo(String name) {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16 by 16 JPEG gives the upload a real, readable file.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // An IO failure fails the test at once instead of handing on a missing file.
            throw new AssertionError(e);
        }
        return new Photo(name, file.getAbsolutePath(), "image/jpeg", 0);
    }

    /** The album screen the app started answers these pictures. */
    private static void pickPhotos(Activity page, Photo... photos) {
        Intent album = started(EasyPhotosActivity.class);
        // The photos travel as a parcelable list under EasyPhotos.RESULT_PHOTOS, the extra the
        // picker's result uses.
        Intent result = new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, new ArrayList<>(List.of(photos)));
        // The result is delivered for the intent the app started, so it reaches that request's
        // result handling.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, result);
    }

    /** Taps a row that opens the wheel picker, turns the first wheel to this index and confirms. */
    private static void pick(Activity page, int row, int index) {
        page.findViewById(row).performClick();
        // The picker is searched depth first from the decor view, and the first WheelView found is
        // the one turned.
        WheelView wheel = wheel(page.getWindow().getDecorView());
        wheel.setCurrentItem(index);
        // The confirm text is searched from the wheel's grandparent, which holds the picker's
        // buttons.
        findText((View) wheel.getParent().getParent(), "确定").performClick();
    }

    private static WheelView wheel(View root) {
        if (root instanceof WheelView) {
            return (WheelView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WheelView found = wheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no WheelView lies under root, which lets callers poll until a picker
        // shows.
        return null;
    }

    private static EditPersonalActivity openFromMinePage() {
        Intent intent = new Intent(app(), EditPersonalActivity.class);
        // Type 1 selects the mine-page mode.
        intent.putExtra(EditPersonalActivity.INTNET_TYPE, 1);
        return open(EditPersonalActivity.class, intent);
    }

    @Test
    public void afterSignInTheProfileIsCompletedAndTheHomeScreenOpens() {
        UserInfoRes me = newAccount("13912000301", 1);
        // Location permissions let the screen find the city; camera is granted before the avatar
        // is taken.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        EditPersonalActivity page = open(EditPersonalActivity.class); // as LoginCodeActivity starts it
        // The city is filled by the location result, so the test waits for it before editing.
        waitFor(() -> "北京市".equals(text(page, R.id.cityTv))); // the location fix
        assertEquals(View.GONE, page.findViewById(R.id.myPhotoAlbum).getVisibility());

        ((EditText) page.findViewById(R.id.nickNameEt)).setText("阿强");
        // The assertions below tie these wheel indexes to values: age index 7 is 25, height 25 is
        // 175, weight 30 is 70, and job index 1 is 教师.
        pick(page, R.id.chooseAge, 7);
        pick(page, R.id.chooseHeight, 25);
        pick(page, R.id.chooseWeight, 30);
        pick(page, R.id.chooseJob, 1);
        page.findViewById(R.id.chooseAim).performClick();
        LinearLayout options = ShadowDialog.getLatestDialog().findViewById(R.id.optionContainer);
        // Taps the first purpose option in the dialog, which is stored as 聊天交友, then confirms it.
        options.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.optionSure).performClick();
        page.findViewById(R.id.takePhoto).performClick();
        pickPhotos(page, photo("head.jpg"));

        page.findViewById(R.id.post).performClick();
        Intent home = started(MainActivity.class);
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking checks that both bits are set while ignoring any other flags the intent carries.
        assertEquals(clear, home.getFlags() & clear);
        JsonObject stored = profile(me.getUserToken());
        assertEquals("阿强", stored.get("userNickName").getAsString());
        assertEquals(25, stored.get("userAge").getAsInt());
        assertEquals(175, stored.get("userHeight").getAsInt());
        assertEquals(70, stored.get("userWeight").getAsInt());
        assertEquals("教师", stored.get("userJob").getAsString());
        assertEquals("北京市", stored.get("userCity").getAsString());
        assertEquals("聊天交友", stored.get("userPurpose").getAsString());
        // After upload the avatar is a server file URL, and the same URL is written to the local
        // store.
        assertTrue(stored.get("userAvatar").getAsString().startsWith(server.url() + "/files/"));
        assertEquals(stored.get("userAvatar").getAsString(),
                app().getDaoSession().getUserInfoResDao().load(me.getUserId()).getUserAvatar());
    }

    @Test
    public void savingNeedsNicknameAgeHeightAndWeight() {
        newAccount("13912000311", 2);
        EditPersonalActivity page = open(EditPersonalActivity.class);
        page.findViewById(R.id.post).performClick();
        // Each save reports the first field still missing, in the order nickname, age, height,
        // weight, so one field is filled after each check.
        assertEquals("请输入昵称!", lastToast());
        ((EditText) page.findViewById(R.id.nickNameEt)).setText("小雨");
        page.findViewById(R.id.post).performClick();
        assertEquals("请选择年龄!", lastToast());
        pick(page, R.id.chooseAge, 0);
        page.findViewById(R.id.post).performClick();
        assertEquals("请选择身高!", lastToast());
        pick(page, R.id.chooseHeight, 0);
        page.findViewById(R.id.post).performClick();
        assertEquals("请选择体重!", lastToast());
    }

    @Test
    public void fromTheMinePageNewPhotosAreUploadedInTheDraggedOrder() throws Exception {
        UserInfoRes me = signIn("13912000321", 2);
        String old = server.url() + "/files/old.jpg";
        // Gives the account one album photo on the server; restore then copies it locally, so the
        // editor starts with one item.
        userCall(me.getUserToken(), Url.Action.updateInfo, Map.of("userAlbum", List.of(Map.of("url", old, "fileType", 1))));
        restore(me.getUserToken());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        EditPersonalActivity page = openFromMinePage();
        RecyclerView album = page.findViewById(R.id.imageRecycle);
        assertEquals(1, album.getAdapter().getItemCount());

        page.findViewById(R.id.chooseAlubm).performClick();
        pickPhotos(page, photo("p1.jpg"), photo("p2.jpg"));
        // The two picked photos follow the old one: [old, p1, p2].
        assertEquals(3, album.getAdapter().getItemCount());
        // a long-press drag of the old photo from the front to the end, as ItemTouchHelper reports it
        java.lang.reflect.Field field = EditPersonalActivity.class.getDeclaredField("helperCallback");
        field.setAccessible(true);
        ItemTouchHelperCallback drag = (ItemTouchHelperCallback) field.get(page);
        for (int from = 0; from < 2; from++) {
            // The loop variable is copied into a final local for the lambda.
            int at = from;
            waitFor(() -> album.findViewHolderForAdapterPosition(at + 1) != null);
            // Each step moves position from to from+1: [old, p1, p2] becomes [p1, old, p2], then
            // [p1, p2, old].
            drag.onMove(album, album.findViewHolderForAdapterPosition(at), album.findViewHolderForAdapterPosition(at + 1));
        }

        page.findViewById(R.id.post).performClick();
        waitFor(page::isFinishing);
        JsonArray stored = profile(me.getUserToken()).getAsJsonArray("userAlbum");
        assertEquals(3, stored.size());
        String first = stored.get(0).getAsJsonObject().get("url").getAsString();
        String second = stored.get(1).getAsJsonObject().get("url").getAsString();
        assertTrue(first.startsWith(server.url() + "/files/") && second.startsWith(server.url() + "/files/"));
        // The first two stored URLs are new uploads, distinct from each other and from the old
        // one, which stays at the end.
        assertNotEquals(old, first);
        assertNotEquals(first, second);
        assertEquals(old, stored.get(2).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void withNoStoredProfileTheScreenClosesWithAMessage() {
        // signed in on the server, but this device has no stored profile for the account
        MyApplication.setUserId(registerUser("13912000332", 1).getUserId());
        // Only the user id is set and nothing is stored locally, so the screen finishes while
        // opening and shows the failure toast.
        EditPersonalActivity page = openFromMinePage();
        assertTrue(page.isFinishing());
        assertEquals("用户信息获取失败", lastToast());
    }

    @Test
    public void aUserWithNoAlbumCanEditAndSave() {
        UserInfoRes me = signIn("13912000331", 1);
        // the stored profile is read back from the database, as after a restart of the app
        app().getDaoSession().getUserInfoResDao().detachAll();
        // After detachAll the profile is loaded from the database; the account has no album, so
        // the album list is empty.
        EditPersonalActivity page = openFromMinePage();
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.imageRecycle)).getAdapter().getItemCount());
        ((EditText) page.findViewById(R.id.signEt)).setText("爱运动");
        // the linked province/city picker, once the province list is read
        waitFor(() -> {
            // The city picker appears only once the province list has been read, so the tap is
            // retried until a wheel shows.
            page.findViewById(R.id.chooseCity).performClick();
            return wheel(page.getWindow().getDecorView()) != null;
        });
        // pick taps the row again and turns the first wheel to index 4, which the assertions tie
        // to 广东省 and 广州市.
        pick(page, R.id.chooseCity, 4);
        assertEquals("广州市", text(page, R.id.cityTv));
        page.findViewById(R.id.post).performClick();
        waitFor(page::isFinishing);
        JsonObject stored = profile(me.getUserToken());
        assertEquals("爱运动", stored.get("userSign").getAsString());
        assertEquals("广东省", stored.get("userProvince").getAsString());
        assertEquals("广州市", stored.get("userCity").getAsString());
    }
}
