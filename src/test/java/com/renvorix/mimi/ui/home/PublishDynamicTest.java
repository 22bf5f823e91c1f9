/*
 * Exercises the post-publishing screen against the test server. It covers text, image and video
 * posts, refusal of empty or banned text, removal of picked images, trimming of long videos, and
 * the advert gate in review mode. Each test signs in and opens PublishActivity, feeds album or
 * sub-screen results back with receiveResult, and taps the header's right button to publish. It
 * then reads the author's posts from the server through the SquareTest helpers. The review flag
 * lives in static MyApplication state, so it is reset after every test.
 */
package com.renvorix.mimi.ui.home;

import static com.renvorix.mimi.ui.home.SquareTest.openSquare;
import static com.renvorix.mimi.ui.home.SquareTest.ownPosts;
import static com.renvorix.mimi.ui.home.SquareTest.post;
import static com.renvorix.mimi.ui.home.SquareTest.text;
import static com.renvorix.mimi.ui.home.SquareTest.waitForRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.ui.home.fragment.DynamicFragment;
import com.renvorix.mimi.ui.trim.VideoTrimmerActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Publishing a post (PublishActivity with PublishPresent), opened from the square's float button. */
public class PublishDynamicTest extends AppTest {

    /**
     * Without this reset, the review flag set by one test would carry over into the tests that run
     * after it.
     */
    @After
    public void leaveReviewMode() {
        MyApplication.setIsNeedReview(false);
    }

    @Test
    public void textPostIsPublishedAndTheSquareReloads() {
        UserInfoRes him = registerUser("13609100001", 1);
        post(him, "早些的动态");
        UserInfoRes me = signIn("13609100002", 2);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        DynamicFragment square = openSquare();
        waitForRow(square, "早些的动态");
        // This post is made after the square has loaded, so its row appearing at the end proves
        // that the square fetched again after publishing.
        post(him, "刚刚的动态");

        square.requireView().findViewById(R.id.floatActionBtn).performClick();
        Intent started = nextStarted();
        assertEquals(PublishActivity.class.getName(), started.getComponent().getClassName());
        PublishActivity publish = open(PublishActivity.class, started);
        type(publish, "今天天气不错");
        // The header's right text button is the publish action in every test here.
        publish.findViewById(R.id.headRightTv).performClick();

        // The screen finishing marks the end of publishing; the toast and the server record are
        // checked only after it.
        waitFor(publish::isFinishing);
        assertEquals("发布成功", lastToast());
        JsonObject mine = ownPosts(me).get(0).getAsJsonObject();
        assertEquals("今天天气不错", mine.get("dynamicContent").getAsString());
        // A text-only post is stored with type 1; the image and video tests below expect 2 and 3.
        assertEquals(1, mine.get("dynamicType").getAsInt());
        waitForRow(square, "刚刚的动态");
    }

    @Test
    public void emptyOrBannedTextIsRefused() {
        UserInfoRes me = signIn("13609100011", 2);
        PublishActivity publish = openPublish();
        // Nothing has been typed yet, so the tap is refused at once with a toast.
        publish.findViewById(R.id.headRightTv).performClick();
        assertEquals("请输入内容", lastToast());

        type(publish, "一起去赌博吧");
        publish.findViewById(R.id.headRightTv).performClick();
        // The refusal for banned words arrives later in a dialog, so the test waits for a dialog
        // carrying that exact message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "文字不合规,三次后将不能发布".equals(
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_message)));
        // A refused text must leave the author's post list on the server empty.
        assertEquals(0, ownPosts(me).size());
    }

    @Test
    public void pickedImagesAreUploadedThenPublished() throws Exception {
        UserInfoRes me = signIn("13609100021", 2);
        PublishActivity publish = openPublish();
        pick(publish, R.id.ly_image, image("p1.jpg", "one"), image("p2.jpg", "two"));
        assertEquals(3, grid(publish).getAdapter().getCount()); // two pictures and the add tile
        type(publish, "两张照片");
        publish.findViewById(R.id.headRightTv).performClick();

        waitFor(publish::isFinishing);
        assertEquals("发布成功", lastToast());
        JsonObject mine = ownPosts(me).get(0).getAsJsonObject();
        // Two pictures give type 2 and one file record each.
        assertEquals(2, mine.get("dynamicType").getAsInt());
        assertEquals(2, mine.getAsJsonArray("dynamicFileData").size());
    }

    @Test
    public void deletedImagesAreNotUploaded() throws Exception {
        UserInfoRes me = signIn("13609100031", 2);
        PublishActivity publish = openPublish();
        pick(publish, R.id.ly_image, image("d1.jpg", "first"), image("d2.jpg", "second"), image("d3.jpg", "third"));
        tile(publish, 0).findViewById(R.id.close).performClick();  // the first picture
        tile(publish, 1).findViewById(R.id.close).performClick();  // the third, now second
        assertEquals(2, grid(publish).getAdapter().getCount()); // the second picture and the add tile
        type(publish, "只留一张");
        publish.findViewById(R.id.headRightTv).performClick();

        waitFor(publish::isFinishing);
        JsonArray files = ownPosts(me).get(0).getAsJsonObject().getAsJsonArray("dynamicFileData");
        assertEquals(1, files.size());
        // Reading the single uploaded file back from its URL shows that the kept picture is the
        // middle one, "second", and not just that one file was left.
        try (InputStream in = new URL(files.get(0).getAsJsonObject().get("url").getAsString()).openStream()) {
            assertArrayEquals("second".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }
    }

    @Test
    public void shortVideoIsPreviewedUploadedAndSubmitted() throws Exception {
        UserInfoRes me = signIn("13609100041", 2);
        PublishActivity publish = openPublish();
        // 8000 ms: unlike the 15000 ms clips below, picking it starts no trimmer, so the next
        // started intent is the preview.
        Photo clip = video("short.mp4", 8000);
        pick(publish, R.id.ly_video, clip);

        publish.findViewById(R.id.videoFrame).performClick();
        Intent preview = nextStarted();
        assertEquals(VideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("videoType", 0));
        assertEquals(clip.path, preview.getStringExtra("videoPath"));

        type(publish, "一段短视频");
        publish.findViewById(R.id.headRightTv).performClick();
        waitFor(publish::isFinishing);
        // A video post gets its own toast, different from text and image posts: it is submitted
        // for approval instead of published at once.
        assertEquals("动态已提交，审核通过后将会展示在广场中～", lastToast());
        JsonObject mine = ownPosts(me).get(0).getAsJsonObject();
        assertEquals(3, mine.get("dynamicType").getAsInt());
        // Only the URL's ending is checked, which shows that the video file itself was uploaded.
        assertTrue(mine.getAsJsonArray("dynamicFileData").get(0).getAsJsonObject().get("url").getAsString().endsWith(".mp4"));
    }

    @Test
    public void videoOverTenSecondsIsTrimmedFirst() throws Exception {
        UserInfoRes me = signIn("13609100051", 2);
        PublishActivity publish = openPublish();
        Photo clip = video("long.mp4", 15000);
        pick(publish, R.id.ly_video, clip);

        // With 15000 ms, the album result starts the trimmer straight away and passes the original
        // path under the trimmer's own extra key.
        Intent trim = nextStarted();
        assertEquals(VideoTrimmerActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(clip.path, trim.getStringExtra("video-file-path"));
        VideoTrimmerActivity trimmer = open(VideoTrimmerActivity.class, trim);
        trimmer.findViewById(R.id.finishBtn).performClick();
        waitFor(trimmer::isFinishing);
        String trimmed = shadowOf(trimmer).getResultIntent().getStringExtra("video-file-path");
        assertTrue(new File(trimmed).isFile());
        // The trimmer's result is handed back to the publish screen with receiveResult, as a user
        // returning from it would; the trimmed path must then make the video frame visible.
        shadowOf(publish).receiveResult(trim, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        assertEquals(View.VISIBLE, publish.findViewById(R.id.videoFrame).getVisibility());

        type(publish, "一段长视频");
        publish.findViewById(R.id.headRightTv).performClick();
        waitFor(publish::isFinishing);
        // The trimmed clip is published as a video, type 3.
        assertEquals(3, ownPosts(me).get(0).getAsJsonObject().get("dynamicType").getAsInt());
    }

    @Test
    public void videoLeftUntrimmedIsNotPosted() throws Exception {
        UserInfoRes me = signIn("13609100071", 2);
        PublishActivity publish = openPublish();
        pick(publish, R.id.ly_video, video("long.mp4", 15000));
        // Cancelling the trimmer must drop the long clip, so the post that follows carries text
        // only: type 1 and no files.
        shadowOf(publish).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);

        type(publish, "只有文字");
        publish.findViewById(R.id.headRightTv).performClick();
        waitFor(publish::isFinishing);
        JsonObject mine = ownPosts(me).get(0).getAsJsonObject();
        assertEquals(1, mine.get("dynamicType").getAsInt());
        assertEquals(0, mine.getAsJsonArray("dynamicFileData").size());
    }

    @Test
    public void nonVipManInReviewModeWatchesAnAdOrIsSentToVip() {
        UserInfoRes me = signIn("13609100061", 1);
        // Turns review mode on for the gate below; leaveReviewMode turns it off again.
        MyApplication.setIsNeedReview(true);
        PublishActivity publish = openPublish();
        type(publish, "看完广告再发");

        publish.findViewById(R.id.headRightTv).performClick();
        // The tap does not publish yet; it only shows the gate dialog, whose cancel button leads
        // to the VIP screen and whose ok button leads to the advert.
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("您还未开通VIP会员，观看广告即可免费发布，VIP可免所有广告。",
                text(gate.getWindow().getDecorView(), R.id.tv_dialog_message));
        gate.findViewById(R.id.btn_dialog_cancel).performClick(); // 开通会员
        assertEquals(ForceVipActivity.class.getName(), nextStarted().getComponent().getClassName());

        publish.findViewById(R.id.headRightTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick(); // 观看广告
        Intent ad = nextStarted();
        assertEquals(AdvertActivity.class.getName(), ad.getComponent().getClassName());
        // Nothing is posted while the advert is still unwatched.
        assertEquals(0, ownPosts(me).size());
        AdvertActivity advert = open(AdvertActivity.class, ad);
        waitFor(advert::isFinishing);
        // The advert finishes and reports in its result extra that it was watched; handing that
        // result back lets the publish go ahead.
        assertTrue(shadowOf(advert).getResultIntent().getBooleanExtra(AdvertActivity.advertOver, false));
        shadowOf(publish).receiveResult(ad, shadowOf(advert).getResultCode(), shadowOf(advert).getResultIntent());

        waitFor(publish::isFinishing);
        assertEquals("看完广告再发", ownPosts(me).get(0).getAsJsonObject().get("dynamicContent").getAsString());
    }

    // ---------------------------------------------------------------- steps

    private static PublishActivity openPublish() {
        // Every test that opens the publish screen grants the camera permission first, here or
        // before openSquare.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        return open(PublishActivity.class);
    }

    /**
     * Sets the post text straight into the content field, without key events.
     */
    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.content)).setText(text);
    }

    /** Taps the image or video button and answers the album with these files. */
    private static void pick(PublishActivity publish, int button, Photo... photos) {
        publish.findViewById(button).performClick();
        Intent album = nextStarted();
        assertEquals(EasyPhotosActivity.class.getName(), album.getComponent().getClassName());
        // The album answers with a parcelable ArrayList under keyOfEasyPhotosResult, so the
        // varargs are copied into one.
        ArrayList<Photo> list = new ArrayList<>();
        for (Photo p : photos) {
            list.add(p);
        }
        shadowOf(publish).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", list));
    }

    /**
     * Writes a small file whose bytes are the given text, so an upload can later be compared byte
     * for byte; the last Photo argument is 0 here, where video passes the clip length.
     */
    private static Photo image(String name, String content) throws Exception {
        File file = new File(app().getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return new Photo(name, file.getAbsolutePath(), "image/jpeg", 0);
    }

    /**
     * The length the publish screen sees comes from millis: for example, 15000 sends the clip to
     * the trimmer and 8000 does not.
     */
    private static Photo video(String name, long millis) throws Exception {
        File file = new File(app().getFilesDir(), name);
        Files.write(file.toPath(), ("video " + name).getBytes(StandardCharsets.UTF_8));
        return new Photo(name, file.getAbsolutePath(), "video/mp4", millis);
    }

    private static GridView grid(PublishActivity publish) {
        return publish.findViewById(R.id.imageGrid);
    }

    /**
     * The grid's adapter hands out views as its items, so the tile with the close button is read
     * straight from it; positions shift left after a removal, as the deleted-images test relies
     * on.
     */
    private static View tile(PublishActivity publish, int position) {
        return (View) grid(publish).getAdapter().getItem(position);
    }
}
