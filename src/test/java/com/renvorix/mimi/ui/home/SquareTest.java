/*
 * Tests the square feed of posts inside the friends tab and supplies the shared steps the
 * publishing tests reuse. Other users post through the server with post, and the signed-in user
 * opens the square with openSquare. Rows are found by their describ text with row and waitForRow,
 * which see only rows the RecyclerView has laid out. The tests cover paging, the sex and age
 * filter sheet, likes, reports, the message and date buttons, and same-sex posts refusing actions.
 * ownPosts and ownPost read the server's copy to confirm what the screen did.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.contract.SureContractActivity;
import com.renvorix.mimi.ui.home.fragment.DynamicFragment;
import com.renvorix.mimi.ui.home.fragment.FriendFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The square (DynamicFragment, third page of the friends tab): the feed and what a row offers. */
public class SquareTest extends AppTest {

    @Test
    public void feedShowsTwentyPostsThenTheNextPage() {
        UserInfoRes her = registerUser("13609000001", 2);
        // Twenty-one posts are one more than a page, so the first page holds posts 21 down to 2,
        // and post 1 arrives only with the next page.
        for (int i = 1; i <= 21; i++) {
            post(her, "翻页动态" + i);
        }
        signIn("13609000002", 1);
        DynamicFragment square = openSquare();
        waitForRow(square, "翻页动态21");
        // The adapter count, unlike a row search over laid-out children, shows that the first page
        // holds exactly twenty posts.
        assertEquals(20, list(square).getAdapter().getItemCount());
        assertNull(row(square, "翻页动态1"));

        // scrolling to the end of the list asks for the next page
        ((BGARefreshLayout) square.requireView().findViewById(R.id.refreshLayout)).beginLoadingMore();
        waitForRow(square, "翻页动态1");
    }

    @Test
    public void filterSheetNarrowsTheFeedByAge() {
        UserInfoRes young = registerUser("13609000011", 2);
        UserInfoRes older = registerUser("13609000012", 2);
        // The age is changed through the server, as the profile's owner would change it, before
        // either user posts.
        older.setUserAge("35");
        call(older.getUserToken(), Url.Service.user, Url.Action.updateInfo, older);
        post(young, "二十五岁的动态");
        post(older, "三十五岁的动态");
        signIn("13609000013", 1);
        DynamicFragment square = openSquare();
        waitForRow(square, "二十五岁的动态");

        Dialog sheet = openFilterSheet(square);
        sheet.findViewById(R.id.chooseFemale).performClick();
        sheet.findViewById(R.id.chooseAge).performClick();
        List<WheelView> wheels = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), WheelView.class, wheels);
        // Wheel items start at age 18, so index 30 - 18 = 12 picks 30 and 40 - 18 = 22 picks 40, a
        // range that takes in the older author's 35.
        wheels.get(0).setCurrentItem(30 - 18);
        wheels.get(2).setCurrentItem(40 - 18);
        withText((View) wheels.get(0).getParent().getParent(), "确定").performClick(); // the picker's own button
        sheet.findViewById(R.id.chooseSure).performClick();

        // Both conditions are waited for together, because the feed reloads after the sheet closes
        // and only the final state counts.
        waitFor(() -> row(square, "三十五岁的动态") != null && row(square, "二十五岁的动态") == null);
    }

    @Test
    public void likeThenUnlikeUpdatesTheCount() {
        UserInfoRes her = registerUser("13609000021", 2);
        long dynamicId = post(her, "给我点个赞");
        signIn("13609000022", 1);
        DynamicFragment square = openSquare();
        // A new post starts with 0 likes.
        TextView zan = waitForRow(square, "给我点个赞").findViewById(R.id.zanAmount);
        assertEquals("0", zan.getText().toString());

        zan.performClick();
        // The row is looked up again on each check instead of reusing zan, because the list may
        // rebind or replace the row view when the count changes.
        waitFor(() -> "1".equals(text(row(square, "给我点个赞"), R.id.zanAmount)));
        // The server copy confirms that the like was stored and not only drawn.
        assertEquals(1, ownPost(her, dynamicId).get("dynamicPraiseNumber").getAsInt());

        row(square, "给我点个赞").findViewById(R.id.zanAmount).performClick();
        waitFor(() -> "0".equals(text(row(square, "给我点个赞"), R.id.zanAmount)));
        assertEquals(0, ownPost(her, dynamicId).get("dynamicPraiseNumber").getAsInt());
    }

    @Test
    public void reportIsSentAfterConfirming() {
        UserInfoRes her = registerUser("13609000031", 2);
        post(her, "待举报的动态");
        signIn("13609000032", 1);
        DynamicFragment square = openSquare();
        waitForRow(square, "待举报的动态").findViewById(R.id.more).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("若此动态有黄暴政等违规内容，您举报成功后将会获得爱心奖励哦，是否确认举报？",
                text(confirm.getWindow().getDecorView(), R.id.tv_dialog_message));
        // Confirming the dialog sends the report; the toast is awaited because it arrives only
        // after the server answers.
        confirm.findViewById(R.id.btn_dialog_ok).performClick();
        waitFor(() -> "举报成功".equals(lastToast()));
    }

    @Test
    public void messageOpensTheChatWithTheAuthor() {
        UserInfoRes her = registerUser("13609000041", 2);
        post(her, "来和我聊天");
        signIn("13609000042", 1);
        DynamicFragment square = openSquare();
        waitForRow(square, "来和我聊天").findViewById(R.id.message).performClick();
        Intent chat = nextStarted();
        assertEquals(SendMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation id is the author's numeric id turned into a string.
        assertEquals(her.getUserId() + "", chat.getStringExtra("conversationId"));
        SendMessageActivity screen = open(SendMessageActivity.class, chat);
        waitFor(() -> her.getUserNickName().equals(text(screen.getWindow().getDecorView(), R.id.headTitle)));
    }

    @Test
    public void appointAddressesTheDateToTheAuthor() {
        UserInfoRes her = registerUser("13609000051", 2);
        post(her, "约我吧");
        signIn("13609000052", 1);
        DynamicFragment square = openSquare();
        waitForRow(square, "约我吧").findViewById(R.id.appoint).performClick();
        Intent date = nextStarted();
        assertEquals(SureContractActivity.class.getName(), date.getComponent().getClassName());
        // The author's user id travels as the long extra contractId, and the date screen opened
        // with it shows that a specific woman was chosen.
        assertEquals(her.getUserId(), date.getLongExtra("contractId", 0));
        SureContractActivity screen = open(SureContractActivity.class, date);
        assertEquals("已指定约会女生", text(screen.getWindow().getDecorView(), R.id.contractRequest));
    }

    @Test
    public void samesexPostsShownByTheFilterRefuseActions() {
        UserInfoRes him = registerUser("13609000061", 1);
        long dynamicId = post(him, "男生的动态");
        // A female author's post is added, so the male filter can be seen removing it.
        post(registerUser("13609000063", 2), "女生的动态");
        signIn("13609000062", 1);
        DynamicFragment square = openSquare();
        waitForRow(square, "女生的动态");

        Dialog sheet = openFilterSheet(square);
        sheet.findViewById(R.id.chooseMale).performClick();
        sheet.findViewById(R.id.chooseSure).performClick();
        waitFor(() -> row(square, "男生的动态") != null && row(square, "女生的动态") == null);
        View row = row(square, "男生的动态");

        row.findViewById(R.id.zanAmount).performClick();
        // Both actions are refused in the app: the like shows a toast, the date button starts
        // nothing, and the server count stays at 0.
        assertEquals("同性之间不可操作~", lastToast());
        row.findViewById(R.id.appoint).performClick();
        assertNull(nextStarted());
        assertEquals(0, ownPost(him, dynamicId).get("dynamicPraiseNumber").getAsInt());
    }

    // ---------------------------------------------------------------- steps

    /** Another user posts a text through the server, as their own app would; answers the post's id. */
    static long post(UserInfoRes author, String content) {
        // Posts are made through the server with the author's own token, as type 1 text with no
        // files, so they never pass through the screen under test.
        JsonObject answer = call(author.getUserToken(), Url.Service.user, Url.Action.userDynamicCreate,
                Map.of("dynamicType", 1, "dynamicContent", content, "dynamicFileData", List.of()));
        // The server's whole answer is the failure message, so a refused post shows why it failed.
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data").get("dynamicId").getAsLong();
    }

    /** The author's posts as the server keeps them, newest first. */
    static JsonArray ownPosts(UserInfoRes author) {
        JsonObject answer = call(author.getUserToken(), Url.Service.user, Url.Action.userDynamicDetail,
                Map.of("userId", 0, "pageNumber", 1, "pageSize", 50));
        return answer.getAsJsonObject("data").getAsJsonArray("userDynamicInfo");
    }

    static JsonObject ownPost(UserInfoRes author, long dynamicId) {
        // ownPosts is fetched again for the size check and for each index, so every step is a
        // server call; an absent id ends in an AssertionError.
        for (int i = 0; i < ownPosts(author).size(); i++) {
            JsonObject d = ownPosts(author).get(i).getAsJsonObject();
            if (d.get("dynamicId").getAsLong() == dynamicId) {
                return d;
            }
        }
        throw new AssertionError("no post " + dynamicId);
    }

    /** The home screen, friends tab, square page, as the signed-in user reaches it. */
    @Test
    public void draggingThePublishButtonSidewaysOpensNothing() {
        // A sideways drag from (5,5) to (45,6), 40 pixels across and 1 down, must be taken as a
        // move and not as a tap.
        signIn("13609000071", 1);
        View button = openSquare().requireView().findViewById(R.id.floatActionBtn);
        nextStarted();  // whatever the home screen opened
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 45, 6, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 45, 6, 0));
        waitFor(() -> true);
        assertNull(nextStarted());
    }

    static DynamicFragment openSquare() {
        // the friends tab asks for these when it opens
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class);
        // The friends fragment is found by its tag "0"; if it were not a FriendFragment, the cast
        // would fail here.
        FriendFragment friend = (FriendFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        TabLayout tabs = friend.requireView().findViewById(R.id.tabLayout);
        // Index 2 is the third tab, the square page.
        tabs.getTabAt(2).view.performClick();
        waitFor(() -> true);
        // The square is searched for among the friends fragment's children, and a missing one
        // fails the test.
        for (Fragment f : friend.getChildFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) {
                return (DynamicFragment) f;
            }
        }
        throw new AssertionError("no square page");
    }

    static Dialog openFilterSheet(DynamicFragment square) {
        // The filter icon belongs to the parent friends fragment, not to the square page, so it is
        // looked up there; the sheet it opens is then the newest dialog.
        square.requireParentFragment().requireView().findViewById(R.id.chooseIc).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static RecyclerView list(DynamicFragment square) {
        return square.requireView().findViewById(R.id.recycleview);
    }

    /** The row of the feed showing this text, or null. */
    static View row(DynamicFragment square, String content) {
        RecyclerView list = list(square);
        // Only laid-out children are searched, so null means the row is not shown at the moment,
        // which the paging and filter tests check for.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (content.equals(text(child, R.id.describ))) {
                return child;
            }
        }
        return null;
    }

    static View waitForRow(DynamicFragment square, String content) {
        View[] found = new View[1];
        // The array carries the row found by the last check out of the lambda.
        waitFor(() -> (found[0] = row(square, content)) != null);
        return found[0];
    }

    static String text(View parent, int id) {
        // A null parent gives null, so a lambda can pass row(...) straight in while that row is
        // still missing.
        if (parent == null) {
            return null;
        }
        TextView view = parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        // The walk is depth-first with the parent before its children, so matches come in child
        // order; the filter test relies on this for wheel indexes 0 and 2.
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null; // a user sees only what is shown
        }
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (TextView v : views) {
            if (text.equals(v.getText().toString())) {
                return v;
            }
        }
        // Unlike row, a missing text fails at once instead of returning null.
        throw new AssertionError("no view reading " + text);
    }
}
