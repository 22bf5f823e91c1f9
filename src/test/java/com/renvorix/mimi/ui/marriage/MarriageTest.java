package com.renvorix.mimi.ui.marriage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Steps shared by the marriage-profile tests: profiles stored by other users, pickers, dialogs. */
public abstract class MarriageTest extends AppTest {

    @Before
    public void notInReview() {
        MyApplication.setIsNeedReview(false);
    }

    @After
    public void leaveReview() {
        MyApplication.setIsNeedReview(false);
    }

    /** A user who stored a marriage profile (passed review), as the publish screen sends it. */
    static UserInfoRes withProfile(String mobile, int sex, String sign, String... fields) {
        UserInfoRes user = registerUser(mobile, sex);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("marrayUserNickName", user.getUserNickName());
        d.put("marrayUserSex", sex);
        d.put("marrayUserAvatar", user.getUserAvatar());
        d.put("marrayUserSign", sign);
        d.put("marrayUserWechat", "wx" + mobile);
        d.put("marrayUserQq", "");
        d.put("marrayUserMobile", "");
        d.put("marrayUserAge", "28");
        d.put("marrayUserHeight", "165");
        d.put("marrayUserWeight", "50");
        d.put("marrayUserJob", "教师");
        d.put("marrayUserConstellation", "天蝎座");
        d.put("marrayUserStudy", "本科");
        d.put("marrayUserIncomeMoneyStart", "8000");
        d.put("marrayUserIncomeMoneyEnd", "10000");
        d.put("marrayUserMarrayStatus", "未婚");
        d.put("marrayUserHouseStatus", "已购房");
        d.put("marrayUserCarStatus", "未购车");
        d.put("marrayUserAnotherPlaceLove", "否");
        d.put("marrayUserPremaritalSex", "否");
        d.put("marrayUserNativeProvince", "湖北省");
        d.put("marrayUserNativePlace", "武汉市");
        d.put("marrayUserRegisterProvince", "湖北省");
        d.put("marrayUserRegisterPlace", "武汉市");
        JsonArray album = new JsonArray();
        for (String name : new String[]{"a", "b", "c"}) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", server.url() + "/files/" + mobile + name + ".jpg");
            photo.addProperty("fileType", 1);
            album.add(photo);
        }
        d.put("marrayUserAlbum", album);
        for (int i = 0; i < fields.length; i += 2) {
            d.put(fields[i], fields[i + 1]);
        }
        JsonObject answer = call(user.getUserToken(), Url.Service.user, Url.Action.userMarryCreate, d);
        assertTrue(answer.toString(), answer.get("code").getAsInt() == 200);
        return user;
    }

    /** The signed-in user after the daily sign-in (5 hearts), stored on this device. */
    static UserInfoRes signInWithHearts(String mobile, int sex) {
        UserInfoRes user = signIn(mobile, sex);
        call(user.getUserToken(), Url.Service.user, Url.Action.userDaySign, null);
        return refreshStored(user);
    }

    static UserInfoRes refreshStored(UserInfoRes user) {
        UserInfoRes fresh = account(user);
        app().getDaoSession().getUserInfoResDao().insertOrReplace(fresh);
        return fresh;
    }

    /** What the server holds for this user's account. */
    static UserInfoRes account(UserInfoRes user) {
        String json = call(user.getUserToken(), Url.Service.user, Url.Action.queryInfo, null).toString();
        return GsonFormatUtil.getInStance().formatUserBean(json).getData();
    }

    /** The user's own stored marriage profile. */
    static JsonObject storedProfile(UserInfoRes user) {
        return call(user.getUserToken(), Url.Service.user, Url.Action.userMarryInfoQry, null)
                .getAsJsonObject("data").getAsJsonObject("marryDetail");
    }

    /** The visible views of a type under root, in layout order. */
    static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return found;
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup && !(root instanceof NumberPicker)) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(shown(group.getChildAt(i), type));
            }
        }
        return found;
    }

    static TextView textView(View root, String text) {
        for (TextView tv : shown(root, TextView.class)) {
            if (text.contentEquals(tv.getText())) return tv;
        }
        return null;
    }

    /** The dialog on screen that shows this text (a message or a button). */
    static Dialog dialogWith(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing() && textView(d.getWindow().getDecorView(), text) != null) return d;
        }
        return null;
    }

    /** The picker that shows in a dialog of its own (isDialog). */
    static View pickerDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            View root = d.getWindow().getDecorView();
            if (d.isShowing() && !shown(root, NumberPicker.class).isEmpty()) return root;
        }
        return null;
    }

    /** Taps OK of the NormalDialog that asks this. */
    static void confirm(String message) {
        waitFor(() -> dialogWith(message) != null);
        dialogWith(message).findViewById(R.id.btn_dialog_ok).performClick();
    }

    /** Turns a picker's wheel down to the row at index, as a finger does, one row at a time. */
    static void turn(NumberPicker wheel, int index) {
        waitFor(() -> wheel.getHeight() > 0);
        while (wheel.getValue() < index) {
            int before = wheel.getValue();
            wheel.scrollBy(0, -wheel.getHeight() / 3);
            if (wheel.getValue() <= before) fail("the wheel does not turn");
        }
    }

    /**
     * In the picker on screen under root: turns its wheels to the given rows (-1 leaves one as it
     * is) and confirms.
     */
    static void pick(View root, int... rows) {
        waitFor(() -> textView(root, "确定") != null && !shown(root, NumberPicker.class).isEmpty());
        List<NumberPicker> wheels = shown(root, NumberPicker.class);
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] >= 0) turn(wheels.get(i), rows[i]);
        }
        TextView ok = textView(root, "确定");
        assertNotNull(ok);
        ok.performClick();
    }
}
