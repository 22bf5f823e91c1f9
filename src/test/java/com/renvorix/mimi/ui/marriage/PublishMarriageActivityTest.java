/*
 * Exercises PublishMarriageActivity, the form for publishing or editing one's own marriage
 * profile. openPublish waits for the form to be prefilled. type, choose and pickPhotos fill it,
 * and drag reorders photos with real touch events. After a post, each test waits for the submitted
 * dialog and then reads what the server stored through storedProfile. The tests cover a new
 * profile, editing a stored one, the order of validation messages, the photo limit, and the ad or
 * VIP gate a man without VIP meets while review mode is on.
 */
package com.renvorix.mimi.ui.marriage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.ui.home.AdvertActivity;
import com.renvorix.mimi.ui.home.ForceVipActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** Publishing or editing one's own marriage profile (PublishMarriageActivity, from the marriage tab). */
public class PublishMarriageActivityTest extends MarriageTest {

    /**
     * Message of the dialog shown after a successful post; tests wait for it before reading the
     * server, because the profile is only stored once the post has been answered.
     */
    private static final String SUBMITTED = "征婚已经提交审核，审核通过后将会出现在相亲中心~";

    private static PublishMarriageActivity openPublish() {
        PublishMarriageActivity screen = open(PublishMarriageActivity.class);
        // A non-empty age field means the prefill from the user's own profile has arrived; reading
        // fields earlier would see blanks.
        waitFor(() -> field(screen, R.id.baseAge).length() > 0);   // prefilled
        return screen;
    }

    private static String field(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly instead of typing key by key; the activity sees only the final text.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a picker field and picks the rows of its wheels. */
    private static void choose(Activity screen, int id, int... rows) {
        screen.findViewById(id).performClick();
        // Here pick is handed the activity's own decor view, with one row index per wheel, in
        // wheel order.
        pick(screen.getWindow().getDecorView(), rows);
    }

    /** Picks these files in the album, as the photo picker answers. */
    private static void pickPhotos(Activity screen, File... files) {
        // Camera permission is granted first; the test then expects the tap to have started the
        // album for a result with request code 1001.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.chooseAlubm).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1001, album.requestCode);
        ArrayList<Photo> photos = new ArrayList<>();
        for (File f : files) {
            // Each Photo carries the file name, absolute path and a JPEG mime type; the list goes
            // back under keyOfEasyPhotosResult, the extra the activity reads the picked photos
            // from.
            photos.add(new Photo(f.getName(), f.getAbsolutePath(), "image/jpeg", 0));
        }
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
    }

    private static File photo(String name) throws Exception {
        File f = new File(app().getFilesDir(), name + ".jpg");
        // The content is the text "photo " plus the name rather than an image, so photo("first")
        // writes "photo first", and a download can later tell which file landed in which album
        // slot.
        Files.write(f.toPath(), ("photo " + name).getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String download(String url) throws Exception {
        // Reads the whole response as UTF-8 text, to compare it with the content photo() wrote.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static RecyclerView photoList(Activity screen) {
        return screen.findViewById(R.id.imageRecycle);
    }

    /** Long-presses a photo and drags it onto another, as a finger does. */
    private static void drag(RecyclerView list, int from, int to) {
        // Waits until the target position has a laid-out holder, since its position is needed for
        // the move distance.
        waitFor(() -> list.findViewHolderForAdapterPosition(to) != null);
        View a = list.findViewHolderForAdapterPosition(from).itemView;
        View b = list.findViewHolderForAdapterPosition(to).itemView;
        // The touch starts at the source item's centre, in the list's own coordinates because
        // getLeft and getTop are relative to the parent.
        float x = a.getLeft() + a.getWidth() / 2f;
        float y = a.getTop() + a.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for the long-press timeout plus 100 ms lets the press turn into a drag before
        // the first move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // until its far edge is just past the other photo's (not to the list's end, where it would scroll)
        float step = (b.getLeft() - a.getLeft() + a.getWidth() / 10f) / 10f;
        for (int i = 0; i < 10; i++) {
            x += step;
            // Every event reuses the same down time, so all of them count as one gesture; 20 ms
            // between moves gives the list time to respond.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Half a second after release lets the reorder settle before the test reads positions
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void newProfileUploadsPhotosInDraggedOrderAndStoresThePickedFields() throws Exception {
        UserInfoRes me = signIn("15810100401", 2);
        PublishMarriageActivity screen = openPublish();
        // Age, height and phone come from the account created by signIn, not from anything typed
        // here.
        assertEquals("25岁", field(screen, R.id.baseAge));           // from the own profile
        assertEquals("170cm", field(screen, R.id.baseHeight));
        assertEquals(me.getUserMobile(), field(screen, R.id.phoneEt));

        type(screen, R.id.introduceEt, "真诚找对象");
        pickPhotos(screen, photo("first"), photo("second"));
        assertEquals(2, photoList(screen).getAdapter().getItemCount());
        // Dropping photo 0 onto photo 1 swaps them; the album check below expects "second" before
        // "first".
        drag(photoList(screen), 0, 1);

        choose(screen, R.id.baseJob, 1);                 // 教师
        choose(screen, R.id.baseEducation, 5);           // 硕士
        choose(screen, R.id.baseInCome, 1, -1, 2);       // 5000 ~ 8000
        choose(screen, R.id.baseNativePlace, 7, 1);      // 四川省 绵阳市
        choose(screen, R.id.baseResidence, 4, 1);        // 广东省 深圳市
        choose(screen, R.id.baseStar, 7);                // 天蝎座
        choose(screen, R.id.baseMarry, 0);               // 未婚
        choose(screen, R.id.baseHouse, 1);               // 未购房
        choose(screen, R.id.baseCar, 0);                 // 已购车
        choose(screen, R.id.baseOffSite, 0);             // 是
        choose(screen, R.id.baseSexMarry, 1);            // 否
        assertEquals("5000~8000元", field(screen, R.id.baseInCome));
        // The residence label shows only the city, while the stored profile keeps both province
        // and city.
        assertEquals("深圳市", field(screen, R.id.baseResidence));

        screen.findViewById(R.id.post).performClick();
        waitFor(() -> dialogWith(SUBMITTED) != null);
        JsonObject stored = storedProfile(me);
        assertEquals("真诚找对象", stored.get("marrayUserSign").getAsString());
        // The prefilled "25岁" is stored as the number 25.
        assertEquals(25, stored.get("marrayUserAge").getAsInt());
        assertEquals("教师", stored.get("marrayUserJob").getAsString());
        assertEquals("硕士", stored.get("marrayUserStudy").getAsString());
        assertEquals(5000, stored.get("marrayUserIncomeMoneyStart").getAsInt());
        assertEquals(8000, stored.get("marrayUserIncomeMoneyEnd").getAsInt());
        assertEquals("四川省", stored.get("marrayUserNativeProvince").getAsString());
        assertEquals("绵阳市", stored.get("marrayUserNativePlace").getAsString());
        assertEquals("广东省", stored.get("marrayUserRegisterProvince").getAsString());
        assertEquals("深圳市", stored.get("marrayUserRegisterPlace").getAsString());
        assertEquals("天蝎座", stored.get("marrayUserConstellation").getAsString());
        assertEquals("否", stored.get("marrayUserPremaritalSex").getAsString());
        JsonArray album = stored.getAsJsonArray("marrayUserAlbum");
        assertEquals(2, album.size());
        // The downloaded contents show that the dragged order, not the pick order, reached the
        // server.
        assertEquals("photo second", download(album.get(0).getAsJsonObject().get("url").getAsString()));
        assertEquals("photo first", download(album.get(1).getAsJsonObject().get("url").getAsString()));

        // Confirming the submitted dialog is what finishes the screen.
        confirm(SUBMITTED);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void storedProfilePrefillsTheFormAndIsSavedAgain() {
        // Signing in with the same number as the seeded profile makes the form open on that stored
        // profile.
        withProfile("15810100501", 2, "旧的介绍",
                "marrayUserRegisterProvince", "江苏省", "marrayUserRegisterPlace", "苏州市");
        UserInfoRes me = signIn("15810100501", 2);
        PublishMarriageActivity screen = openPublish();
        // The seeded profile reads as approved, and the other fields below come from it rather
        // than from defaults.
        assertEquals("审核通过", field(screen, R.id.marryStatus));
        assertEquals("旧的介绍", field(screen, R.id.introduceEt));
        assertEquals("28岁", field(screen, R.id.baseAge));
        assertEquals("8000~10000元", field(screen, R.id.baseInCome));
        assertEquals("苏州市", field(screen, R.id.baseResidence));
        assertEquals(3, photoList(screen).getAdapter().getItemCount());

        type(screen, R.id.introduceEt, "新的介绍");
        screen.findViewById(R.id.post).performClick();
        waitFor(() -> dialogWith(SUBMITTED) != null);
        JsonObject stored = storedProfile(me);
        assertEquals("新的介绍", stored.get("marrayUserSign").getAsString());
        assertEquals("江苏省", stored.get("marrayUserRegisterProvince").getAsString());
        // The three stored photos are sent again without being picked anew.
        assertEquals(3, stored.getAsJsonArray("marrayUserAlbum").size());
    }

    @Test
    public void missingFieldsAreAskedForInOrder() throws Exception {
        UserInfoRes me = signIn("15810100601", 2);
        PublishMarriageActivity screen = openPublish();
        View post = screen.findViewById(R.id.post);

        // Each post stops at the first missing field, and the order is introduction, album,
        // contact, then job.
        post.performClick();
        assertEquals("请输入自我介绍与爱情宣言!", lastToast());
        type(screen, R.id.introduceEt, "你好");
        post.performClick();
        assertEquals("请选择相册!", lastToast());
        pickPhotos(screen, photo("only"));
        // Clears the prefilled phone, so the contact check has something to reject.
        type(screen, R.id.phoneEt, "");
        post.performClick();
        assertEquals("请输入联系方式!", lastToast());
        // Filling in WeChat alone gets past the contact check, so either contact field satisfies
        // it.
        type(screen, R.id.wchatEt, "wx601");
        post.performClick();
        assertEquals("请选择职业!", lastToast());                  // age, height, weight came prefilled

        // A start above the end is rejected with a toast, and the income field is left empty.
        choose(screen, R.id.baseInCome, 3, -1, 1);                // 10000 ~ 5000
        assertEquals("参考范围选取错误", lastToast());
        assertEquals("", field(screen, R.id.baseInCome));
        // None of the failed posts stored a profile.
        assertNull(storedProfile(me));
    }

    @Test
    public void photoLimitHidesTheAddButtonUntilOneIsDeleted() throws Exception {
        signIn("15810100701", 2);
        PublishMarriageActivity screen = openPublish();
        File[] nine = new File[9];
        // Nine photos reach the limit, after which the add button is hidden.
        for (int i = 0; i < 9; i++) nine[i] = photo("p" + i);
        pickPhotos(screen, nine);
        assertEquals(View.GONE, screen.findViewById(R.id.chooseAlubm).getVisibility());

        RecyclerView list = photoList(screen);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Deleting one photo drops the count to 8 and brings the add button back.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close).performClick();
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chooseAlubm).getVisibility());
    }

    @Test
    public void manWithoutVipInReviewWatchesAnAdOrOpensVipBeforePublishing() {
        // This man already has a stored profile, so the check below can tell whether a gated post
        // changed it.
        withProfile("15810100801", 1, "第一次");
        UserInfoRes me = signIn("15810100801", 1);
        // The review flag is set before the screen opens.
        MyApplication.setIsNeedReview(true);
        PublishMarriageActivity screen = openPublish();
        type(screen, R.id.introduceEt, "看完广告再发布");
        String gate = "您还未开通VIP会员，观看广告即可免费发布，VIP可免所有广告。";

        screen.findViewById(R.id.post).performClick();
        waitFor(() -> dialogWith(gate) != null);
        dialogWith(gate).findViewById(R.id.btn_dialog_cancel).performClick();       // 开通会员
        // Choosing VIP starts ForceVipActivity and leaves the stored introduction as the seeded
        // one.
        assertEquals(ForceVipActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("第一次", storedProfile(me).get("marrayUserSign").getAsString());

        screen.findViewById(R.id.post).performClick();
        confirm(gate);                                                                  // 观看广告
        ShadowActivity.IntentForResult ad = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AdvertActivity.class.getName(), ad.intent.getComponent().getClassName());
        // The ad screen is started for a result with request code 1005.
        assertEquals(1005, ad.requestCode);
        // Only an OK result with advertOver set to true lets the post go through and store the new
        // introduction.
        shadowOf(screen).receiveResult(ad.intent, Activity.RESULT_OK, new Intent().putExtra("advertOver", true));
        waitFor(() -> dialogWith(SUBMITTED) != null);
        assertEquals("看完广告再发布", storedProfile(me).get("marrayUserSign").getAsString());
    }
}
