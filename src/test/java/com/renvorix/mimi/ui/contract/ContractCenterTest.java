package com.renvorix.mimi.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.home.MainActivity;
import com.renvorix.mimi.ui.mine.AuthActivity;
import com.renvorix.mimi.utils.SpUtil;

import org.junit.Test;

import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class ContractCenterTest extends DateTest {

    /** A woman signed in on this device; verified or not as the cached profile says. */
    private static UserInfoRes woman(String mobile, String province, String city, boolean verified) {
        UserInfoRes her = signIn(mobile, 2);
        her.setUserIsAuth(verified);
        app().getDaoSession().getUserInfoResDao().insertOrReplace(her);
        // where the home screen's location fix stored her
        SpUtil.putString(app(), "userProvince", province);
        SpUtil.putString(app(), "userCity", city);
        return her;
    }

    /** The date centre, opened from the home screen's centre button as a woman opens it. */
    private static ContractCenterActivity openFromHome() {
        MainActivity main = open(MainActivity.class);
        forgetStarted();
        main.findViewById(R.id.centerLinear).performClick();
        return open(ContractCenterActivity.class, started(ContractCenterActivity.class));
    }

    /** The in-person tab of the centre, once it shows the date with this theme. */
    private static RecyclerView inPersonShowing(String theme) {
        ContractCenterActivity centre = open(ContractCenterActivity.class);
        centre.findViewById(R.id.titleRight).performClick();
        RecyclerView list = list(centre);
        waitFor(() -> row(list, "主题: " + theme) != null);
        return list;
    }

    private static RecyclerView list(ContractCenterActivity centre) {
        return centre.findViewById(R.id.recycleview);
    }

    @Test
    public void theCentreListsOpenDatesByTypeAndCityTenAtATime() {
        UserInfoRes him = registerUser("13715000101", 1);
        for (int i = 1; i <= 11; i++) {
            publish(him, inPerson("杭州饭局" + i, "杭州市", 1));
        }
        publish(him, inPerson("上海饭局", "上海市", 1));
        publish(him, video("杭州视频"));
        woman("13715000102", "浙江省", "杭州市", true);

        ContractCenterActivity centre = openFromHome();
        RecyclerView list = list(centre);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertNotNull(row(list, "主题: 杭州视频"));
        assertNull(row(list, "主题: 杭州饭局11"));

        centre.findViewById(R.id.titleRight).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10 && row(list, "主题: 杭州饭局11") != null);
        assertNull(row(list, "主题: 杭州视频"));
        assertNull(row(list, "主题: 杭州饭局1"));
        View card = row(list, "主题: 杭州饭局11");
        assertEquals("报名", button(card, R.id.clickSure).getText().toString());
        assertEquals("打赏: 每人100元", button(card, R.id.contractOwn).getText().toString());

        ((BGARefreshLayout) centre.findViewById(R.id.refreshLayout)).beginLoadingMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertNotNull(row(list, "主题: 杭州饭局1"));
        assertNull(row(list, "主题: 上海饭局"));
    }

    @Test
    public void anUnverifiedWomanIsSentToVerificationAndAVerifiedOneSignsUp() {
        UserInfoRes him = registerUser("13715000111", 1);
        long id = publish(him, inPerson("南京看电影", "南京市", 1));
        UserInfoRes her = woman("13715000112", "江苏省", "南京市", false);

        RecyclerView list = inPersonShowing("南京看电影");
        forgetStarted();
        button(row(list, "主题: 南京看电影"), R.id.clickSure).performClick();
        answerDialog("您还没有进行真人认证，是否开始认证？", true);
        assertEquals(AuthActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, status(him, id));

        woman("13715000112", "江苏省", "南京市", true);
        RecyclerView list2 = inPersonShowing("南京看电影");
        button(row(list2, "主题: 南京看电影"), R.id.clickSure).performClick();
        answerDialog("是否确认报名此约会报名？", true);
        waitFor(() -> "取消".contentEquals(button(row(list2, "主题: 南京看电影"), R.id.clickSure).getText()));
        assertEquals(2, status(him, id));
        assertEquals(her.getUserId(), stored(him, id).getAsJsonArray("orderRobUserDetailInfo")
                .get(0).getAsJsonObject().get("userId").getAsLong());
    }

    @Test
    public void aWomanWhoCancelledThreeTimesCannotSignUpAgain() {
        UserInfoRes him = registerUser("13715000121", 1);
        long id = publish(him, inPerson("苏州游园", "苏州市", 1));
        UserInfoRes her = woman("13715000122", "江苏省", "苏州市", true);

        RecyclerView list = inPersonShowing("苏州游园");
        for (int i = 1; i <= 3; i++) {
            button(row(list, "主题: 苏州游园"), R.id.clickSure).performClick();
            answerDialog("是否确认报名此约会报名？", true);
            waitFor(() -> "取消".contentEquals(button(row(list, "主题: 苏州游园"), R.id.clickSure).getText()));
            button(row(list, "主题: 苏州游园"), R.id.clickSure).performClick();
            answerDialog("三次取消后您将无法再报名此约会", true);
            if (i < 3) {
                waitFor(() -> "报名".contentEquals(button(row(list, "主题: 苏州游园"), R.id.clickSure).getText()));
            }
        }
        waitFor(() -> button(row(list, "主题: 苏州游园"), R.id.clickCancle).getVisibility() == View.VISIBLE);
        View card = row(list, "主题: 苏州游园");
        assertEquals("已取消", button(card, R.id.clickCancle).getText().toString());
        assertEquals(View.GONE, button(card, R.id.clickSure).getVisibility());
        button(card, R.id.clickCancle).performClick();
        assertEquals("您暂时不能报名此约会~", lastToast());

        assertEquals(403, order(her, Url.Action.robOrder, Map.of("orderId", "" + id)).get("code").getAsInt());
        assertEquals(1, status(him, id));
    }
}
