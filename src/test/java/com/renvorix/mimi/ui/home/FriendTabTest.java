/*
 * Drives the home screen's friends tab under Robolectric against the test server, from the
 * location fix through the filter sheet, the same-city, dynamic and show pages, to the show video
 * screens and publishing a recording. Each test first seeds users, posts and videos through direct
 * server calls, sets the mimi.location.* system properties with locateAt, and only then opens
 * home(), so the first page loads already see that data. home() answers the permission request and
 * waits for the network to go quiet. The helpers then read each page's adapter data or its view
 * tree. The filter sheet's pickers are driven by turning their WheelViews a row at a time.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.res.CityUserRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.bean.res.UserShowFieldRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.home.fragment.DynamicFragment;
import com.renvorix.mimi.ui.home.fragment.FriendFragment;
import com.renvorix.mimi.ui.home.fragment.SameCityFragment;
import com.renvorix.mimi.ui.home.fragment.ShowFieldFragment;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.views.video.JzFullscreenView;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The friends tab: location, filters, same-city users, show videos and publishing one. */
public class FriendTabTest extends AppTest {

    /**
     * Never reset between tests, so each mobile() call in one run gets a new suffix; %04d sets
     * only a minimum width, so after 10000 calls the suffix grows to five digits.
     */
    private static int nextMobile = 0;

    /**
     * System properties are process-wide; clearing all four that locateAt sets keeps a location
     * from leaking into a later test, such as the filter tests, which never call locateAt.
     */
    @After
    public void forgetLocation() {
        System.clearProperty("mimi.location.province");
        System.clearProperty("mimi.location.city");
        System.clearProperty("mimi.location.lat");
        System.clearProperty("mimi.location.lng");
    }

    @Test
    public void locationReachesProfileAndThePagesQueries() {
        // Signed in as sex 1, while near and far are both sex 2 and aged "25", so they differ only
        // in their city.
        UserInfoRes me = signIn(mobile(), 1);
        UserInfoRes near = person(2, "湖北省", "武汉市", "25");
        UserInfoRes far = person(2, "北京市", "北京市", "25");
        // Posts and videos are created before home() opens, so each page's first load must already
        // show or leave out these items.
        call(near.getUserToken(), Url.Service.user, Url.Action.userDynamicCreate,
                Map.of("dynamicType", 1, "dynamicContent", "武汉的动态"));
        call(far.getUserToken(), Url.Service.user, Url.Action.userDynamicCreate,
                Map.of("dynamicType", 1, "dynamicContent", "北京的动态"));
        showVideo(near, "武汉的秀");
        showVideo(far, "北京的秀");
        // Set before home(), because the location is only taken once the permissions are granted
        // inside home().
        locateAt("湖北省", "武汉市", "30.5928", "114.3055");

        MainActivity main = home();
        // Only userCity is waited for; the province and latitude are then asserted directly, so
        // they must be stored no later than the city.
        waitFor(() -> "武汉市".equals(SpUtil.getString(app(), "userCity", "")));
        assertEquals("湖北省", SpUtil.getString(app(), "userProvince", ""));
        assertEquals("30.5928", SpUtil.getString(app(), "userCityLatitude", ""));
        // The server profile is polled on its own, since the upload is a separate request that may
        // finish after the local write.
        waitFor(() -> "武汉市".equals(profile(me).get("userCity").getAsString()));
        assertEquals("湖北省", profile(me).get("userProvince").getAsString());
        assertEquals("114.3055", profile(me).get("userLongitude").getAsString());

        // Each absence check runs only after the wanted item has arrived, so it is made against a
        // loaded list rather than an empty one.
        waitFor(() -> userIds(page(main, SameCityFragment.class)).contains(near.getUserId()));
        assertFalse(userIds(page(main, SameCityFragment.class)).contains(far.getUserId()));
        // Dynamics are checked through the texts in the list's view tree, so only rows that have
        // been laid out count.
        waitFor(() -> texts(listOf(page(main, DynamicFragment.class))).contains("武汉的动态"));
        assertFalse(texts(listOf(page(main, DynamicFragment.class))).contains("北京的动态"));
        waitFor(() -> showTexts(page(main, ShowFieldFragment.class)).contains("武汉的秀"));
        assertFalse(showTexts(page(main, ShowFieldFragment.class)).contains("北京的秀"));
    }

    @Test
    public void changedCityIsSwitchedOnlyWhenTheUserAgrees() {
        UserInfoRes me = signIn(mobile(), 1);
        UserInfoRes near = person(2, "四川省", "成都市", "25");
        // A stored city that differs from the located one is what brings up the switch-address
        // dialog.
        SpUtil.putString(app(), "userProvince", "北京市");
        SpUtil.putString(app(), "userCity", "北京市");
        locateAt("四川省", "成都市", "30.5728", "104.0668");

        home();
        dialogWith("您的位置已发生变化,是否切换到当前地址?").findViewById(R.id.btn_dialog_cancel).performClick();
        // Gives any work started by the cancel a pass before checking that nothing changed,
        // locally or on the server.
        waitFor(() -> true);
        assertEquals("北京市", SpUtil.getString(app(), "userCity", ""));
        assertEquals("北京市", profile(me).get("userCity").getAsString());

        // A second MainActivity still finds the old stored city, so it asks again; this time the
        // answer is yes.
        MainActivity main = home();
        dialogWith("您的位置已发生变化,是否切换到当前地址?").findViewById(R.id.btn_dialog_ok).performClick();
        // The server profile is waited for first; the local value and the same-city list must
        // follow.
        waitFor(() -> "成都市".equals(profile(me).get("userCity").getAsString()));
        assertEquals("成都市", SpUtil.getString(app(), "userCity", ""));
        waitFor(() -> userIds(page(main, SameCityFragment.class)).contains(near.getUserId()));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")  // a phone's height: the picker opens below the sheet
    public void filterReloadsTheCurrentPage() {
        signIn(mobile(), 1);
        // Only match is female, in Shanghai and aged 18 to 30; tooOld fails on age, elsewhere on
        // city and male on sex, so each one checks a single filter condition.
        UserInfoRes match = person(2, "上海市", "上海市", "25");
        UserInfoRes tooOld = person(2, "上海市", "上海市", "40");
        UserInfoRes elsewhere = person(2, "北京市", "北京市", "25");
        UserInfoRes male = person(1, "上海市", "上海市", "25");
        MainActivity main = home();

        // The filter icon opens the sheet as the latest dialog; the later pickers open inside that
        // same dialog.
        main.findViewById(R.id.chooseIc).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.chooseFemale).performClick();
        sheet.findViewById(R.id.chooseAddress).performClick();
        turn(wheels(sheet).get(0), 1);                      // 北京市 -> 上海市
        pickerConfirm(sheet).performClick();
        // The address field shows the picked city as soon as the picker is confirmed, before the
        // sheet itself is confirmed.
        assertEquals("上海市", ((TextView) sheet.findViewById(R.id.chooseAddress)).getText().toString());
        sheet.findViewById(R.id.chooseAge).performClick();
        // Each row is one year on from 18: twelve rows move the third wheel to 30 while the first
        // stays at 18, giving the 18~30 label checked below.
        turn(wheels(sheet).get(2), 12);                     // 18 至 30
        pickerConfirm(sheet).performClick();
        assertEquals("18~30岁", ((TextView) sheet.findViewById(R.id.chooseAge)).getText().toString());
        // Confirming the sheet must both close it (checked last) and reload the current page with
        // all three conditions.
        sheet.findViewById(R.id.chooseSure).performClick();

        SameCityFragment sameCity = page(main, SameCityFragment.class);
        waitFor(() -> userIds(sameCity).contains(match.getUserId()));
        List<Long> shown = userIds(sameCity);
        assertFalse(shown.contains(tooOld.getUserId()));
        assertFalse(shown.contains(elsewhere.getUserId()));
        assertFalse(shown.contains(male.getUserId()));
        assertFalse(sheet.isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void ageRangePickedHighToLowReadsLowToHigh() {
        signIn(mobile(), 1);
        home().findViewById(R.id.chooseIc).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.chooseAge).performClick();
        // Twenty-two rows move the first wheel from 18 to 40 while the second stays at 18; the
        // label still lists the lower bound first, as 18~40.
        turn(wheels(sheet).get(0), 22);                     // 40 至 18
        pickerConfirm(sheet).performClick();
        assertEquals("18~40岁", ((TextView) sheet.findViewById(R.id.chooseAge)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void filterGoesToThePageShown() {
        // Signed in as sex 2, yet the filter below asks for men, so the wall must follow the
        // filter rather than the user's own sex.
        signIn(mobile(), 2);
        showVideo(person(1, "天津市", "天津市", "25"), "天津男士的秀");
        showVideo(person(2, "天津市", "天津市", "25"), "天津女士的秀");
        MainActivity main = home();
        ShowFieldFragment wall = page(main, ShowFieldFragment.class);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();

        // Tab 1 has just been selected and the show page is now the one in view, so this filter
        // must reload that page, which was fetched before the tab switch.
        main.findViewById(R.id.chooseIc).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.chooseMale).performClick();
        sheet.findViewById(R.id.chooseAddress).performClick();
        turn(wheels(sheet).get(0), 2);                      // 北京市 -> 天津市
        pickerConfirm(sheet).performClick();
        sheet.findViewById(R.id.chooseSure).performClick();

        waitFor(() -> showTexts(wall).contains("天津男士的秀"));
        assertFalse(showTexts(wall).contains("天津女士的秀"));
        // Every loaded row must be male, not only the seeded one; showVideo sends the sex as a
        // string and the row's getter is compared as an int.
        for (UserShowFieldRes.ShowVideoListBean row : videos(wall)) {
            assertEquals(1, row.getShowUserSex());
        }
    }

    @Test
    public void sameCityListPagesTwentyAtATime() {
        signIn(mobile(), 1);
        List<Long> women = new ArrayList<>();
        // Twenty-one users with a page size of 20 leave exactly one row for the second page.
        for (int i = 0; i < 21; i++) {
            women.add(person(2, "广东省", "东莞市", "25").getUserId());
        }
        locateAt("广东省", "东莞市", "23.0207", "113.7518");
        MainActivity main = home();
        SameCityFragment sameCity = page(main, SameCityFragment.class);
        waitFor(() -> userIds(sameCity).size() == 20);

        // Scrolling to the last position asks for the next page; the second scroll finds nothing
        // more, shows the toast and leaves the count at 21.
        scrollToEnd(listOf(sameCity));
        waitFor(() -> userIds(sameCity).size() == 21);
        assertTrue(userIds(sameCity).containsAll(women));
        scrollToEnd(listOf(sameCity));
        waitFor(() -> "没有更多了~".equals(lastToast()));
        assertEquals(21, userIds(sameCity).size());
    }

    @Test
    public void sameCityTapOpensProfileAndLikeThenChat() {
        UserInfoRes me = signIn(mobile(), 1);
        UserInfoRes her = person(2, "江苏省", "南京市", "25");
        locateAt("江苏省", "南京市", "32.0603", "118.7969");
        MainActivity main = home();
        SameCityFragment sameCity = page(main, SameCityFragment.class);
        waitFor(() -> userIds(sameCity).contains(her.getUserId()));

        // Drained first, so the next nextStarted() answers only what the tap starts.
        clearStarted();
        row(sameCity, her.getUserId()).itemView.performClick();
        Intent profile = nextStarted();
        assertEquals(PersonalActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen gets the user id as a long extra; 0 is the default when the extra is
        // absent.
        assertEquals(her.getUserId(), profile.getLongExtra("intent_userId", 0));

        // The first tap on the like button likes her; the label turns to "私聊", and the server's
        // like list with likeType 2 must then have her first.
        row(sameCity, her.getUserId()).itemView.findViewById(R.id.likeLinear).performClick();
        waitFor(() -> "私聊".equals(likeLabel(sameCity, her.getUserId())));
        JsonObject liked = call(me.getUserToken(), Url.Service.user, Url.Action.userLikeDetail,
                Map.of("likeType", 2, "pageNumber", 1, "pageSize", 20)).getAsJsonObject("data");
        assertEquals(her.getUserId(), liked.getAsJsonArray("likeDetail").get(0).getAsJsonObject().get("userId").getAsLong());

        clearStarted();
        // The same button, now labelled "私聊", opens the chat instead, keyed by her id as a string.
        row(sameCity, her.getUserId()).itemView.findViewById(R.id.likeLinear).performClick();
        Intent chat = nextStarted();
        assertEquals(SendMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + her.getUserId(), chat.getStringExtra("conversationId"));
    }

    @Test
    public void sameCityRefusesTheSameSex() {
        signIn(mobile(), 1);
        UserInfoRes him = person(1, "北京市", "北京市", "25");
        MainActivity main = home();
        SameCityFragment sameCity = page(main, SameCityFragment.class);
        // Filtering for men is what puts a same-sex user into this male user's list at all.
        main.findViewById(R.id.chooseIc).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.chooseMale).performClick();
        sheet.findViewById(R.id.chooseSure).performClick();
        waitFor(() -> userIds(sameCity).contains(him.getUserId()));

        clearStarted();
        // Both the row tap and the like tap are refused with their own toasts, and neither starts
        // a screen.
        row(sameCity, him.getUserId()).itemView.performClick();
        assertEquals("同性之间不可查看~", lastToast());
        row(sameCity, him.getUserId()).itemView.findViewById(R.id.likeLinear).performClick();
        assertEquals("同性之间不可操作~", lastToast());
        // Gives queued work a pass before checking that nothing was started and the label stayed
        // "喜欢".
        waitFor(() -> true);
        assertEquals(null, nextStarted());
        assertEquals("喜欢", likeLabel(sameCity, him.getUserId()));
    }

    @Test
    public void showVideosPageAndOpenWithTheirAuthor() {
        signIn(mobile(), 1);
        UserInfoRes her = person(2, "浙江省", "宁波市", "25");
        // Twenty-one videos from one author fill one page of 20 and leave one for the next, as on
        // the same-city list.
        for (int i = 0; i < 21; i++) {
            showVideo(her, "宁波秀" + i);
        }
        locateAt("浙江省", "宁波市", "29.8683", "121.5440");
        MainActivity main = home();
        ShowFieldFragment wall = page(main, ShowFieldFragment.class);
        waitFor(() -> videos(wall).size() == 20);
        scrollToEnd(listOf(wall));
        waitFor(() -> videos(wall).size() == 21);

        clearStarted();
        RecyclerView list = listOf(wall);
        // Unlike the same-city list, this list has no header, so position 0 is the newest video,
        // "宁波秀20", the last one published.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent watch = nextStarted();
        assertEquals(ShowVideoActivity.class.getName(), watch.getComponent().getClassName());
        ShowVideoActivity video = open(ShowVideoActivity.class, watch);
        assertEquals("宁波秀20", ((TextView) video.findViewById(R.id.showContent)).getText().toString());
        TextView name = video.findViewById(R.id.name);
        // The nickname is waited for because it appears later than the video text, which comes
        // with the row.
        waitFor(() -> her.getUserNickName().contentEquals(name.getText()));
        assertEquals("觅号" + her.getUserId(), ((TextView) video.findViewById(R.id.mimiIdCard)).getText().toString());
        JzFullscreenView player = video.findViewById(R.id.videoView);
        // The player's source is the showVideoUrl that showVideo posted for every video.
        assertEquals(server.url() + "/files/show.mp4", player.jzDataSource.getCurrentUrl().toString());

        video.findViewById(R.id.report).performClick();
        dialogWith("是否确认举报？").findViewById(R.id.btn_dialog_ok).performClick();
        waitFor(() -> "举报成功".equals(lastToast()));

        // The post button starts the chat first; the profile tap follows without draining again,
        // because nextStarted() has already consumed the chat intent.
        clearStarted();
        video.findViewById(R.id.post).performClick();
        Intent chat = nextStarted();
        assertEquals(SendMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("" + her.getUserId(), chat.getStringExtra("conversationId"));
        video.findViewById(R.id.userInfoRelative).performClick();
        Intent profile = nextStarted();
        assertEquals(PersonalActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(her.getUserId(), profile.getLongExtra("intent_userId", 0));
    }

    @Test
    public void showVideoRefusesChatWithTheSameSex() {
        signIn(mobile(), 2);
        UserInfoRes other = person(2, "北京市", "北京市", "25");
        showVideo(other, "同性的秀");
        // Opened directly from the server's row, without the wall; both users are sex 2, so the
        // chat is refused.
        ShowVideoActivity video = open(ShowVideoActivity.class, watchIntent(other, "同性的秀"));
        clearStarted();
        video.findViewById(R.id.post).performClick();
        assertEquals("同性之间不可操作~", lastToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void publishShowVideoRecordsPreviewsPostsAndRefreshesTheWall() {
        signIn(mobile(), 2);
        MainActivity main = home();
        ShowFieldFragment wall = page(main, ShowFieldFragment.class);
        clearStarted();
        wall.getView().findViewById(R.id.floatActionBtn).performClick();
        Intent start = nextStarted();
        assertEquals(PublishVideoActivity.class.getName(), start.getComponent().getClassName());
        // Granted before the publish screen opens, so the recording screen it starts has nothing
        // to ask for.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA);
        PublishVideoActivity publish = open(PublishVideoActivity.class, start);

        publish.findViewById(R.id.chooseAlubm).performClick();
        // The recording screen is started for a result; its intent is reused below to deliver that
        // result back.
        ShadowActivity.IntentForResult record = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(TakeThirdVideoActivity.class.getName(), record.intent.getComponent().getClassName());
        TakeThirdVideoActivity camera = open(TakeThirdVideoActivity.class, record.intent);
        button(camera, "录制").performClick();
        // Three seconds of main-looper time pass between start and stop, enough for the recording
        // to be kept, unlike the immediate stop in the test that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        button(camera, "停止").performClick();
        waitFor(() -> true);
        button(camera, "确定").performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent recorded = shadowOf(camera).getResultIntent();
        String path = recorded.getStringExtra("video");
        assertTrue(path, path.endsWith("saveShow.mp4") && new File(path).isFile());

        // the stand-in camera writes a file without pictures: the first frame a real recording has
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        // Delivers the camera's result to the publish screen as the answer to its request; the
        // video frame must then be visible and open a preview.
        shadowOf(publish).receiveResult(record.intent, Activity.RESULT_OK, recorded);
        assertEquals(View.VISIBLE, publish.findViewById(R.id.videoFrame).getVisibility());
        publish.findViewById(R.id.videoFrame).performClick();
        Intent preview = nextStarted();
        assertEquals(VideoActivity.class.getName(), preview.getComponent().getClassName());
        // videoType 1 plays the local file, so the preview's source is the recorded path as a file
        // URL.
        assertEquals(1, preview.getIntExtra("videoType", 0));
        JzFullscreenView player = open(VideoActivity.class, preview).findViewById(R.id.videoPlayer);
        assertEquals("file://" + path, player.jzDataSource.getCurrentUrl().toString());

        // The mobile() suffix makes the intro unique in this run, so the wall's first row can only
        // match this publish.
        String intro = "看看我的秀" + mobile();
        ((EditText) publish.findViewById(R.id.content)).setText(intro);
        publish.findViewById(R.id.post).performClick();
        dialogWith("秀我视频已提交成功，审核通过后将会展示在首页秀场中~").findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(publish.isFinishing());
        // After the confirmation dialog closes the publish screen, the wall must reload with this
        // video first; its uploaded video and cover come back as server /files/ URLs with .mp4 and
        // .jpg endings.
        waitFor(() -> !videos(wall).isEmpty() && intro.equals(videos(wall).get(0).getShowTextContent()));
        UserShowFieldRes.ShowVideoListBean shown = videos(wall).get(0);
        assertTrue(shown.getShowVideoUrl(), shown.getShowVideoUrl().startsWith(server.url() + "/files/") && shown.getShowVideoUrl().endsWith(".mp4"));
        assertTrue(shown.getShowVideoCover(), shown.getShowVideoCover().startsWith(server.url() + "/files/") && shown.getShowVideoCover().endsWith(".jpg"));
    }

    @Test
    public void aTooShortRecordingIsNotPlayedAndLeavingWhileProcessingPlaysNothing() {
        signIn(mobile(), 2);
        // Built through a controller rather than open(), so the test can pause, stop and destroy
        // the screen itself partway through.
        ActivityController<TakeThirdVideoActivity> screen = Robolectric.buildActivity(TakeThirdVideoActivity.class).setup();
        TakeThirdVideoActivity camera = screen.get();
        button(camera, "录制").performClick();
        button(camera, "停止").performClick();
        // An immediate stop counts as too short: after two seconds no player exists and the record
        // button is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, camera.zegoMediaplayer);
        assertTrue(button(camera, "录制").isShown());

        // a recording that ends in time is processed, and the screen closes before the player starts
        button(camera, "录制").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        File processed = new File(Utils.getFileRootPath(camera) + app().getVideoCacheDir() + "saveShow.mp4");
        // Deleted first, so the file's presence below proves this recording was processed.
        processed.delete();
        button(camera, "停止").performClick();
        // Runs at most ten main-looper tasks, one at a time, and stops as soon as the file exists,
        // so the screen is torn down before any later task can start the player.
        for (int i = 0; i < 10 && !processed.isFile(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(processed.isFile());
        screen.pause().stop().destroy();
        // Runs whatever is still queued after destroy; the player must still not exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, camera.zegoMediaplayer);
    }

    @Test
    public void publishRefusesAnEmptyIntroAndAMissingVideo() {
        signIn(mobile(), 2);
        PublishVideoActivity publish = open(PublishVideoActivity.class);
        // The intro is checked before the video: with both missing, only the intro toast shows,
        // and the screen stays open throughout.
        publish.findViewById(R.id.post).performClick();
        assertEquals("请填写自我介绍!", lastToast());
        ((EditText) publish.findViewById(R.id.content)).setText("我的自我介绍");
        publish.findViewById(R.id.post).performClick();
        assertEquals("未录制视频!", lastToast());
        assertFalse(publish.isFinishing());
    }

    // ---------------------------------------------------------------- steps

    private static String mobile() {
        // Formats the counter to four digits after the fixed prefix, e.g. 7 gives the prefix
        // followed by "0007", and advances the counter.
        return String.format("1390801%04d", nextMobile++);
    }

    /** A user of the server living in the given place. */
    private static UserInfoRes person(int sex, String province, String city, String age) {
        // Registers the user, sets province, city and age (a string) on the returned object, and
        // sends the whole object back with updateInfo.
        UserInfoRes user = registerUser(mobile(), sex);
        user.setUserProvince(province);
        user.setUserCity(city);
        user.setUserAge(age);
        call(user.getUserToken(), Url.Service.user, Url.Action.updateInfo, user);
        return user;
    }

    private static JsonObject profile(UserInfoRes user) {
        // Answers the data object of queryInfo as raw JSON, so the tests read fields such as
        // userCity straight from the server.
        return call(user.getUserToken(), Url.Service.user, Url.Action.queryInfo, null).getAsJsonObject("data");
    }

    private static void locateAt(String province, String city, String lat, String lng) {
        System.setProperty("mimi.location.province", province);
        System.setProperty("mimi.location.city", city);
        System.setProperty("mimi.location.lat", lat);
        System.setProperty("mimi.location.lng", lng);
    }

    /**
     * The home screen as the launcher opens it. Once its lists have loaded, the user allows the
     * permissions the friends tab asks for; the location comes then, as a real fix comes later.
     */
    private static MainActivity home() {
        // The friends fragment's view is waited for first, and its pages' first requests are
        // allowed to settle before any permission is answered.
        MainActivity main = open(MainActivity.class);
        waitFor(() -> friends(main).getView() != null);
        networkSettles();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        if (ask != null) {  // null: allowed on an earlier visit
            // Granting in the shadow application does not answer a pending request, so the
            // activity's callback is then called by hand with one PERMISSION_GRANTED entry per
            // requested permission.
            shadowOf(app()).grantPermissions(ask.requestedPermissions);
            int[] granted = new int[ask.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
            networkSettles();
        }
        return main;
    }

    /** Waits until no request of the app is in flight and every answer has been handled. */
    private static void networkSettles() {
        // Waits on the dispatcher of the client appClient() returns, with no call running or
        // queued; the extra pass after that is for the answers that were just received.
        OkHttpClient client = appClient();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0);
        waitFor(() -> true);
    }

    private static FriendFragment friends(MainActivity main) {
        // The friends tab is the fragment tagged "0" in the activity's own manager; a fragment of
        // another type under that tag would fail the cast.
        return (FriendFragment) main.getSupportFragmentManager().findFragmentByTag("0");
    }

    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // Searches the friends fragment's child pages and answers the first of the given type;
        // with none, it fails the test with the page's name.
        for (Fragment f : friends(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static RecyclerView listOf(Fragment page) {
        // Every page's list has the id recycleview.
        return page.getView().findViewById(R.id.recycleview);
    }

    private static List<Long> userIds(SameCityFragment page) {
        List<Long> ids = new ArrayList<>();
        // Reads the adapter's data, not its views, so rows not yet laid out count and the
        // same-city banner header does not.
        for (Object row : ((BaseQuickAdapter<?, ?>) listOf(page).getAdapter()).getData()) {
            ids.add(((CityUserRes.CityUserInfoBean) row).getUserId());
        }
        return ids;
    }

    /** Every text shown inside a view. */
    private static List<String> texts(View view) {
        // Depth-first, with a view's own text before its children's; hidden views and edit fields
        // are included.
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) {
            all.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /** The shown dialog that carries this text. */
    private static Dialog dialogWith(String text) {
        // A one-element array carries the match out of the lambda, whose captured locals must be
        // effectively final; every shown dialog is searched, not only the latest.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The option wheels of the picker open in the dialog, left to right. */
    private static List<WheelView> wheels(Dialog dialog) {
        // One pass first so the picker just opened is in the dialog before its wheels are
        // collected in tree order.
        waitFor(() -> true);
        List<WheelView> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), WheelView.class, all);
        return all;
    }

    /** Turns a wheel the way a finger does, one row at a time. */
    private static void turn(WheelView wheel, int rows) {
        // a wheel that was never laid out would spin in scrollBy for ever
        waitFor(() -> wheel.getHeight() > 0);
        for (int i = 0; i < rows; i++) {
            // Each step scrolls by a third of the wheel's height, e.g. -100 pixels for a 300-pixel
            // wheel; a negative dy moves toward the next entries, as the picker tests expect.
            wheel.scrollBy(0, -wheel.getHeight() / 3);
        }
    }

    /** The picker's confirm button (the sheet's own has the same text). */
    private static View pickerConfirm(Dialog dialog) {
        List<TextView> all = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, all);
        for (TextView t : all) {
            // The sheet's own chooseSure has the same text, and a closed picker's button can
            // remain in the tree, so the id and isShown checks single out the open picker's
            // button.
            if (t.getId() != R.id.chooseSure && "确定".contentEquals(t.getText()) && t.isShown()) {
                return t;
            }
        }
        throw new AssertionError("no picker open");
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        // Pre-order, and the starting view itself is included when it matches.
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    private static void clearStarted() {
        // Drains the queue of started intents until nextStarted() answers null.
        while (nextStarted() != null) {
            // drop the screens started before the step under test
        }
    }

    private static void scrollToEnd(RecyclerView list) {
        // The last adapter position is count minus one; reaching it is what the paging tests rely
        // on to ask for the next page, and the pass lets that request start.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
    }

    /** The row of this user in the same-city list (the banner header takes position 0). */
    private static RecyclerView.ViewHolder row(SameCityFragment page, long userId) {
        RecyclerView list = listOf(page);
        // The header shifts data index to adapter position by one, e.g. the third user (index 2)
        // sits at position 3; a user not in the list gives index -1, hence position 0, the header.
        int position = userIds(page).indexOf(userId) + 1;
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A show video published by this user, as their own app would publish it. */
    private static void showVideo(UserInfoRes user, String text) {
        // Every video gets the same server file and cover URLs; province, city and sex (as a
        // string) come from the user object as person() set them.
        Map<String, Object> video = new HashMap<>();
        video.put("showTextContent", text);
        video.put("showVideoUrl", server.url() + "/files/show.mp4");
        video.put("showVideoCover", server.url() + "/files/show.jpg");
        video.put("showVideoUserProvince", user.getUserProvince());
        video.put("showVideoUserCity", user.getUserCity());
        video.put("showUserSex", "" + user.getUserSex());
        call(user.getUserToken(), Url.Service.user, Url.Action.publishVideo, video);
    }

    private static List<UserShowFieldRes.ShowVideoListBean> videos(ShowFieldFragment page) {
        List<UserShowFieldRes.ShowVideoListBean> all = new ArrayList<>();
        // Each row of the show page's adapter is cast to the show video bean.
        for (Object row : ((BaseQuickAdapter<?, ?>) listOf(page).getAdapter()).getData()) {
            all.add((UserShowFieldRes.ShowVideoListBean) row);
        }
        return all;
    }

    /** The intent the show wall starts for this user's video, with the row the wall got from the server. */
    private static Intent watchIntent(UserInfoRes author, String text) {
        // Only the first 20 videos in the author's city are searched; a text beyond them fails the
        // test. The matching row goes into the intent under intent_video.
        String json = call(author.getUserToken(), Url.Service.user, Url.Action.getShowVideo,
                Map.of("pageNumber", 1, "pageSize", 20, "showVideoUserCity", author.getUserCity())).toString();
        for (UserShowFieldRes.ShowVideoListBean row
                : GsonFormatUtil.getInStance().formatShowFieldBean(json).getData().getShowVideoList()) {
            if (text.equals(row.getShowTextContent())) {
                return new Intent(app(), ShowVideoActivity.class).putExtra("intent_video", row);
            }
        }
        throw new AssertionError("no video " + text);
    }

    /** A button of the camera screen's capture bar, by its text. */
    private static View button(Activity screen, String text) {
        List<TextView> all = new ArrayList<>();
        // Only the capture bar is searched, and only shown buttons count, because its buttons
        // change as recording moves from 录制 to 停止 to 确定.
        collect(screen.findViewById(R.id.captureLayout), TextView.class, all);
        for (TextView t : all) {
            if (text.contentEquals(t.getText()) && t.isShown()) {
                return t;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static List<String> showTexts(ShowFieldFragment page) {
        List<String> all = new ArrayList<>();
        for (UserShowFieldRes.ShowVideoListBean row : videos(page)) {
            all.add(row.getShowTextContent());
        }
        return all;
    }

    private static String likeLabel(SameCityFragment page, long userId) {
        // Goes through row(), so the row is first scrolled into view and laid out before its label
        // is read.
        return ((TextView) row(page, userId).itemView.findViewById(R.id.likeTv)).getText().toString();
    }
}
