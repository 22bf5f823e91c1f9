/*
 * Drives the date-publishing screens against the test server, then reads the man's dates back
 * through myDates to check what was stored. He picks a theme in PublishContractActivity, fills
 * SureContractActivity and posts. The first test publishes an open video date from MainActivity's
 * centre button, then an addressed one opened with the extras her profile sends. The second shows
 * a man without bought hearts being sent to BuyLoveActivity. The third builds an in-person date
 * from a typed theme, the time sheet, the place list, a women count and a reward. Each post with a
 * required field empty shows that field's toast, so the steps fill fields in the order the toasts
 * ask for them.
 */
package com.renvorix.mimi.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.ui.home.MainActivity;
import com.renvorix.mimi.ui.mine.BuyLoveActivity;
import com.renvorix.mimi.ui.mine.MineContractActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PublishDateTest extends DateTest {

    /**
     * The decor view of the screen's window, which pick and shown search for the wheels and the 确定
     * button.
     */
    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Taps a theme in the grid of PublishContractActivity. */
    private static void theme(PublishContractActivity screen, int position) {
        GridView grid = screen.findViewById(R.id.gridView);
        // The grid must hold all 8 theme cells before clicking, because performItemClick is given
        // the child view at position; position is passed again as the item id.
        waitFor(() -> grid.getChildCount() == 8);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void aManPublishesAnOpenVideoDateFromTheCentreButtonAndAnAddressedOneFromHerProfile() {
        // buyHearts gives him the hearts a video date costs, and the returned user is written into
        // the app's local user table.
        UserInfoRes me = buyHearts(signIn("13715000001", 1));
        app().getDaoSession().getUserInfoResDao().insertOrReplace(me);
        UserInfoRes her = registerUser("13715000002", 2);

        // "my dates", left open behind, lists the new date once it is published
        MineContractActivity mine = open(MineContractActivity.class);
        ViewPager pager = mine.findViewById(R.id.viewpager);
        // The first page's fragment needs a view before its list can be read; a count of 0 proves
        // the list starts empty.
        waitFor(() -> ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        RecyclerView myDates = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recycleview);
        assertEquals(0, myDates.getAdapter().getItemCount());

        MainActivity main = open(MainActivity.class);
        // Clears earlier started screens so started only matches the one the centre button opens.
        forgetStarted();
        main.findViewById(R.id.centerLinear).performClick();
        PublishContractActivity themes = open(PublishContractActivity.class, started(PublishContractActivity.class));
        theme(themes, 0);
        Intent videoIntent = started(SureContractActivity.class);
        // Theme cell 0 opens the confirm screen with INTENT_POS 1; the default 0 would show that
        // the extra was missing.
        assertEquals(1, videoIntent.getIntExtra(SureContractActivity.INTENT_POS, 0));
        SureContractActivity sure = open(SureContractActivity.class, videoIntent);
        sure.findViewById(R.id.loveNum).performClick();
        // Row 1 of the heart wheel is the 5 hearts per minute named in the dialog and stored as
        // orderLoverTalkNumber "5"; row 0, used below, is 3.
        pick(root(sure), 1);
        sure.findViewById(R.id.post).performClick();
        answerDialog("您的约会主题是视频约会,每分钟消耗5颗爱心,是否确认发布?", true);
        waitFor(() -> "发布约会成功".equals(lastToast()) && sure.isFinishing());
        // The "my dates" list opened earlier updates to one entry without being reopened.
        waitFor(() -> myDates.getAdapter().getItemCount() == 1);

        // her profile's "约会" (PersonalActivity's headRightTv) starts the screen so
        Intent fromProfile = new Intent(app(), SureContractActivity.class).putExtra("contractId", her.getUserId())
                .putExtra("intent_pos", 1).putExtra("intent_aim", "视频约会").putExtra("intent_key", "");
        // The profile intent uses plain string keys, "contractId" carrying her user id, where the
        // other tests use the screen's constants.
        SureContractActivity addressed = open(SureContractActivity.class, fromProfile);
        addressed.findViewById(R.id.loveNum).performClick();
        pick(root(addressed), 0);
        addressed.findViewById(R.id.post).performClick();
        answerDialog("每分钟消耗3颗爱心,是否确认发布?", true);
        waitFor(addressed::isFinishing);

        // Newest first, so the addressed date published second is at index 0 and the open one at
        // index 1.
        JsonArray dates = myDates(me);
        assertEquals(2, dates.size());
        JsonObject toHer = dates.get(0).getAsJsonObject();
        JsonObject open = dates.get(1).getAsJsonObject();
        assertEquals(1, open.get("orderMeetType").getAsInt());
        assertEquals(0, open.get("orderType").getAsInt());
        assertEquals("5", open.get("orderLoverTalkNumber").getAsString());
        assertEquals(1, open.get("orderStatus").getAsInt());
        assertEquals(1, toHer.get("orderType").getAsInt());
        assertEquals(her.getUserId(), toHer.get("selectUserId").getAsLong());
        assertEquals(3, toHer.get("orderStatus").getAsInt());
    }

    @Test
    public void aManShortOfHeartsIsOfferedHeartsInsteadOfAVideoDate() {
        // No buyHearts here, so he is short of hearts when the video date is confirmed.
        UserInfoRes me = signIn("13715000003", 1);
        SureContractActivity sure = open(SureContractActivity.class, new Intent(app(), SureContractActivity.class)
                .putExtra(SureContractActivity.INTENT_POS, 1).putExtra(SureContractActivity.INTENT_AIM, "视频约会"));
        sure.findViewById(R.id.post).performClick();
        // Posting before a heart count is picked only shows a toast.
        assertEquals("请选择爱心数量", lastToast());
        sure.findViewById(R.id.loveNum).performClick();
        pick(root(sure), 0);
        sure.findViewById(R.id.post).performClick();
        // Cleared here so nextStarted returns the screen the confirm dialog opens.
        forgetStarted();
        answerDialog("每分钟消耗3颗爱心(三分钟起聊),您的爱心数量不足，是否购买?", true);
        assertEquals(BuyLoveActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Choosing to buy hearts publishes nothing.
        assertEquals(0, myDates(me).size());
    }

    @Test
    public void aManPublishesAnInPersonDateWithACustomThemeTimePlaceWomenAndReward() {
        UserInfoRes me = signIn("13715000004", 1);
        PublishContractActivity themes = open(PublishContractActivity.class);
        forgetStarted();
        // Cell 7 is the typed theme: it opens a text dialog instead of the confirm screen, and an
        // empty entry is refused with a toast.
        theme(themes, 7);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_txt_sure).performClick();
        assertEquals("请输入内容", lastToast());
        ((EditText) ask.findViewById(R.id.edtTxt_txt_input)).setText("一起去看展");
        ask.findViewById(R.id.btn_txt_sure).performClick();
        Intent sureIntent = started(SureContractActivity.class);
        // The typed theme reaches the confirm screen as position 8 with key 娱乐, and is stored
        // below as orderThemeType 8.
        assertEquals(8, sureIntent.getIntExtra(SureContractActivity.INTENT_POS, 0));
        assertEquals("娱乐", sureIntent.getStringExtra(SureContractActivity.INTENT_KEY));
        SureContractActivity sure = open(SureContractActivity.class, sureIntent);

        // Posting checks time, place, women and reward in that order, each missing one giving its
        // own toast.
        sure.findViewById(R.id.post).performClick();
        assertEquals("请选择约会时间", lastToast());
        chooseTime(sure);

        sure.findViewById(R.id.post).performClick();
        assertEquals("请选择约会地点", lastToast());
        sure.findViewById(R.id.contractAddress).performClick();
        Intent placesIntent = started(AddressListActivity.class);
        // Location permissions are granted before the place list opens.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AddressListActivity places = open(AddressListActivity.class, placesIntent);
        RecyclerView list = places.findViewById(R.id.recycleview);
        waitFor(() -> list.getChildCount() > 0);
        assertNotNull(withText(list.getChildAt(0), "月光清吧"));
        // row scrolls through every row before giving null, so 老街家常菜馆 is absent from the whole
        // list, not just off screen.
        assertNull(row(list, "老街家常菜馆"));
        row(list, "城市影院").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        // The place list's result is handed to the date screen by hand with receiveResult.
        shadowOf(sure).receiveResult(placesIntent, Activity.RESULT_OK, shadowOf(places).getResultIntent());

        sure.findViewById(R.id.post).performClick();
        assertEquals("请选择约会要求", lastToast());
        sure.findViewById(R.id.contractRequest).performClick();
        // Row 1 of the women wheel is stored as orderConditions 2.
        pick(root(sure), 1);
        sure.findViewById(R.id.post).performClick();
        assertEquals("请选择打赏金额", lastToast());
        sure.findViewById(R.id.contractMoney).performClick();
        // Row 2 of the reward wheel is stored as orderSinglePrice 200.
        pick(root(sure), 2);

        sure.findViewById(R.id.post).performClick();
        // A non-member sees the extra 10% notice first, then the confirmation naming theme,
        // duration, women and total.
        answerDialog("您还不是会员用户，发布约会时将额外收取10%的打赏费用", true);
        answerDialog("您的约会主题是一起去看展,时长2小时,需要2名女生，共打赏金额400元,是否确认发布？", true);
        waitFor(() -> "发布约会成功".equals(lastToast()));

        JsonObject date = myDates(me).get(0).getAsJsonObject();
        assertEquals(2, date.get("orderMeetType").getAsInt());
        assertEquals("一起去看展", date.get("orderTheme").getAsString());
        assertEquals(8, date.get("orderThemeType").getAsInt());
        assertEquals("城市影院", date.get("orderAddr").getAsString());
        assertEquals("新华路66号", date.get("orderAddrDetail").getAsString());
        assertEquals("北京市", date.get("orderAddrCity").getAsString());
        assertEquals(2, date.get("orderConditions").getAsInt());
        assertEquals(200, date.get("orderSinglePrice").getAsInt());
        // Total is single price times women: 200 × 2 = 400, the same figure the dialog shows.
        assertEquals(400, date.get("orderTotalPrice").getAsInt());
        // Duration 2 comes from the 10 to 12 o'clock span chosen in chooseTime.
        assertEquals(2, date.get("orderDuration").getAsInt());
        assertEquals(1, date.get("orderStatus").getAsInt());
    }

    /** A later day from 10 to 12 o'clock in the time sheet, as a finger turns its wheels. */
    private static void chooseTime(SureContractActivity sure) {
        sure.findViewById(R.id.contractTime).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> shown(sheet, NumberPicker.class).size() == 4);
        List<NumberPicker> wheels = shown(sheet, NumberPicker.class); // year, month, day, hour
        // From day back to year, the first wheel below its maximum is turned one row forward, so
        // the date is later than today; on a month's last day the month wheel turns instead.
        for (int i = 2; i >= 0; i--) {
            NumberPicker wheel = wheels.get(i);
            if (wheel.getValue() < wheel.getMaxValue()) {
                turn(wheel, wheel.getValue() + 1);
                break;
            }
        }
        // The hour wheel sets the start hour; endTime then switches the sheet so the same wheel
        // sets the end hour.
        turn(wheels.get(3), 10);
        sheet.findViewById(R.id.endTime).performClick();
        turn(wheels.get(3), 12);
        sheet.findViewById(R.id.chooseSure).performClick();
        // The toast confirms the start was taken as a day other than today.
        assertEquals("约会开始的时间不是今天，请确认好约会时间哦~", lastToast());
    }
}
