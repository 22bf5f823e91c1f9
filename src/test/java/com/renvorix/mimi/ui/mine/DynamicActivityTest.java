/*
 * Exercises the screen that lists one author's posts as another signed-in user sees them. Posts
 * are created on the server with the author's token, and the screen is opened with the author's
 * id. Rows are read from its RecyclerView once bound. The tests cover paging by 20 with load-more
 * and refresh, toggling a like against the server's praise count, the same-sex refusal, starting a
 * date with the author, reporting through a confirm dialog, and which viewer a video or image tap
 * starts.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.contract.SureContractActivity;
import com.renvorix.mimi.ui.home.AlbumActivity;
import com.renvorix.mimi.ui.home.VideoActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** A user's posts (DynamicActivity with "intent_userId"). */
public class DynamicActivityTest extends MineAppTest {

    /** Posts as the author's phone would: type 1 text, 2 images, 3 a video. */
    private static void post(UserInfoRes author, int type, String text, String... urls) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (String url : urls) {
            // Each file gets fileType 2 when the post is a video (type 3) and 1 otherwise, so a
            // type 2 post with two URLs sends two entries of fileType 1.
            files.add(Map.of("url", url, "fileType", type == 3 ? 2 : 1));
        }
        userCall(author.getUserToken(), Url.Action.userDynamicCreate,
                Map.of("dynamicType", type, "dynamicContent", text, "dynamicFileData", files));
    }

    private static DynamicActivity openPosts(UserInfoRes author) {
        Intent intent = new Intent(app(), DynamicActivity.class);
        intent.putExtra("intent_userId", author.getUserId());
        return open(DynamicActivity.class, intent);
    }

    private static int count(DynamicActivity page) {
        // Counts adapter items, not laid-out rows, so it follows what has been loaded.
        return ((RecyclerView) page.findViewById(R.id.recycleview)).getAdapter().getItemCount();
    }

    private static View row(DynamicActivity page, int position) {
        RecyclerView list = page.findViewById(R.id.recycleview);
        // findViewHolderForAdapterPosition returns null until the row is laid out, so callers wait
        // here instead of failing on a list still loading.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first post of the author as the server has it for this viewer. */
    private static JsonObject firstPost(UserInfoRes viewer, UserInfoRes author) {
        // Asks for page 1 with page size 20 and takes element 0; the author's id is sent as a
        // string.
        return userCall(viewer.getUserToken(), Url.Action.userDynamicDetail,
                Map.of("pageNumber", 1, "pageSize", 20, "userId", "" + author.getUserId()))
                .getAsJsonObject("data").getAsJsonArray("userDynamicInfo").get(0).getAsJsonObject();
    }

    @Test
    public void pagesThroughTheUsersPosts() {
        signIn("13912000201", 1);
        UserInfoRes her = registerUser("13912000202", 2);
        // 25 posts are one more than the first page of 20, leaving 5 for load-more.
        for (int i = 1; i <= 25; i++) {
            post(her, 1, "第" + i + "条");
        }
        DynamicActivity page = openPosts(her);
        assertEquals("TA的动态", text(page, R.id.headTitle));
        waitFor(() -> count(page) == 20);
        // The newest post comes first, so position 0 shows the 25th.
        assertEquals("第25条", text(row(page, 0), R.id.describ));

        BGARefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        refresh.beginLoadingMore();
        waitFor(() -> count(page) == 25);
        // A second load-more with nothing left shows the end toast and adds no rows.
        refresh.beginLoadingMore();
        waitFor(() -> "没有更多了~".equals(lastToast()));
        assertEquals(25, count(page));
        // Refreshing reloads page 1, so the list drops back from 25 to 20 items.
        refresh.beginRefreshing();
        waitFor(() -> count(page) == 20);
    }

    @Test
    public void likesAndUnlikesAPost() {
        UserInfoRes me = signIn("13912000211", 1);
        UserInfoRes her = registerUser("13912000212", 2);
        post(her, 1, "今天天气真好");
        DynamicActivity page = openPosts(her);
        row(page, 0).findViewById(R.id.zanAmount).performClick();
        // The like view's selected state follows the like; the server count is checked only after
        // the view has changed.
        waitFor(() -> row(page, 0).findViewById(R.id.zanAmount).isSelected());
        assertEquals(1, firstPost(me, her).get("dynamicPraiseNumber").getAsInt());

        row(page, 0).findViewById(R.id.zanAmount).performClick();
        waitFor(() -> !row(page, 0).findViewById(R.id.zanAmount).isSelected());
        assertEquals(0, firstPost(me, her).get("dynamicPraiseNumber").getAsInt());
    }

    @Test
    public void postsOfTheSameSexCannotBeLiked() {
        UserInfoRes me = signIn("13912000221", 1);
        UserInfoRes him = registerUser("13912000222", 1);
        post(him, 1, "周末去爬山");
        DynamicActivity page = openPosts(him);
        // Both accounts are registered with 1 as the second argument; the refusal toast is
        // immediate, and no like reaches the server.
        row(page, 0).findViewById(R.id.zanAmount).performClick();
        assertEquals("同性之间不可操作~", lastToast());
        assertEquals(0, firstPost(me, him).get("dynamicPraiseNumber").getAsInt());
        assertFalse(row(page, 0).findViewById(R.id.zanAmount).isSelected());
    }

    @Test
    public void appointAddressesTheDateToTheAuthor() {
        signIn("13912000251", 1);
        UserInfoRes her = registerUser("13912000252", 2);
        post(her, 1, "想找人一起看电影");
        DynamicActivity page = openPosts(her);
        row(page, 0).findViewById(R.id.appoint).performClick();
        Intent date = nextStarted();
        assertEquals(SureContractActivity.class.getName(), date.getComponent().getClassName());
        // The date screen receives the author's user id under "contractId", read as a long.
        assertEquals(her.getUserId(), date.getLongExtra("contractId", 0));
    }

    @Test
    public void reportsAPost() {
        signIn("13912000231", 1);
        UserInfoRes her = registerUser("13912000232", 2);
        post(her, 1, "加我领红包");
        DynamicActivity page = openPosts(her);
        // The more button opens the report confirmation, and confirming it sends the report.
        row(page, 0).findViewById(R.id.more).performClick();
        confirmDialog(); // 若此动态有黄暴政等违规内容…是否确认举报？
        waitFor(() -> "举报成功".equals(lastToast()));
    }

    @Test
    public void theVideoOrAnImageOpensItsViewer() {
        signIn("13912000241", 1);
        UserInfoRes her = registerUser("13912000242", 2);
        String a = server.url() + "/files/a.jpg";
        String b = server.url() + "/files/b.jpg";
        String video = server.url() + "/files/v.mp4";
        post(her, 2, "两张照片", a, b);
        post(her, 3, "一段视频", video);
        // Posts are listed newest first, so the video post is row 0 and the image post row 1.
        DynamicActivity page = openPosts(her);

        row(page, 0).findViewById(R.id.videoFrame).performClick();
        Intent play = started(VideoActivity.class);
        // The started intent is then run through VideoActivity to check that the screen opens with
        // it.
        assertEquals(0, play.getIntExtra("videoType", -1));
        assertEquals(video, play.getStringExtra("videoPath"));
        open(VideoActivity.class, play);

        View images = row(page, 1).findViewById(R.id.circleImageGroup);
        // The image group adds its picture views after binding, so the tap waits for the first
        // one.
        waitFor(() -> images.findViewById(R.id.pic) != null);
        images.findViewById(R.id.pic).performClick();
        Intent album = started(AlbumActivity.class);
        // The album gets every image URL of the post, in order, starting at the tapped first
        // image.
        assertEquals(List.of(a, b), album.getStringArrayListExtra("extra_image"));
        assertEquals(0, album.getIntExtra("extra_index", -1));
        open(AlbumActivity.class, album);
    }
}
