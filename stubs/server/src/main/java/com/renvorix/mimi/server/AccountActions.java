/*
 * Part of a small working stand-in for the app's server (the real one is not available here).
 * Sign-in and account actions: SMS codes, phone / WeChat / QQ sign-in (a user is created on first
 * sign-in with userType 0 and no avatar, and gets a token), the own profile, daily sign-in, presence,
 * settings, unregistering, feedback, video-call prices, and the app-version settings.
 */
package com.renvorix.mimi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class AccountActions {

    static final String USER = "UserService";
    static final String MESSAGE = "MessageService";
    static final String SYSTEM = "SystemService";

    /** SMS codes stay valid this long. */
    static final long CODE_LIFETIME = 10 * 60 * 1000L;
    /** Hearts granted by the daily sign-in. */
    static final int SIGN_HEARTS = 5;

    private AccountActions() {
    }

    static void register(MimiServer s) {
        s.onOpen(MESSAGE, "vertifyCodeSend", AccountActions::codeSend);
        s.onOpen(MESSAGE, "vertifyCodeConfirm", AccountActions::codeConfirm);
        s.onOpen(USER, "phoneLogin", c -> {
            String mobile = c.text("mobile");
            if (!validMobile(mobile)) return Call.Reply.fail(400, "请输入正确的手机号");
            return signIn(c, "mobile:" + mobile, "1", mobile);
        });
        s.onOpen(USER, "wchatLogin", c -> {
            String code = c.text("code");
            if (code.isEmpty()) return Call.Reply.fail(400, "微信授权失败");
            return signIn(c, "wx:" + code, "2", null);
        });
        s.onOpen(USER, "qqLogin", c -> {
            String token = c.text("accessToken");
            if (token.isEmpty()) return Call.Reply.fail(400, "QQ授权失败");
            return signIn(c, "qq:" + token, "3", null);
        });
        s.onOpen(SYSTEM, "appUpdata", AccountActions::appUpdate);
        s.on(USER, "queryInfo", c -> Call.Reply.ok(Views.ownUser(c.store, c.user, c.token)));
        s.on(USER, "updateInfo", AccountActions::updateInfo);
        s.on(USER, "userEasemob", c -> {
            // the IM account is named after the user id (MainActivity.loginIM)
            c.user.easemobId = String.valueOf(c.user.id);
            JsonObject d = new JsonObject();
            d.addProperty("easemobId", c.user.easemobId);
            return Call.Reply.ok("注册成功", d);
        });
        s.on(USER, "userDaySign", AccountActions::daySign);
        s.on(USER, "heartBeat", c -> {
            c.user.heartTime = Store.now();
            c.user.loginTime = c.user.heartTime;
            return Call.Reply.ok("success");
        });
        s.on(USER, "chatTrigger", c -> {
            c.user.chatTriggerTime = Store.now();
            return Call.Reply.ok("success");
        });
        s.on(USER, "unRegisterAccount", AccountActions::unregister);
        s.on(USER, "userSwitch", AccountActions::userSwitch);
        s.on(USER, "suggestBack", c -> {
            String desc = c.text("suggestDesc");
            if (desc.isEmpty()) return Call.Reply.fail(400, "请填写反馈内容");
            Store.Report r = new Store.Report();
            r.userId = c.user.id;
            r.kind = "suggest";
            r.text = c.text("suggestTitle") + "\n" + desc + "\n" + c.text("suggestName") + " " + c.text("suggestMobile");
            r.time = Store.now();
            c.store.reports.add(r);
            return Call.Reply.ok("提交成功");
        });
        s.on(USER, "userTalkPriceQry", c -> {
            String id = c.text("userId");
            Store.User target = id.isEmpty() ? c.user : c.store.user(Call.parseLong(id, -1));
            if (target == null) return Call.Reply.fail(404, "用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("talkPrice", target.talkPrice);
            return Call.Reply.ok(d);
        });
        s.on(USER, "userTalkPriceSet", c -> {
            long price = Call.parseLong(c.str("talkPrice"), -1);
            if (price < 1 || price > 1000) return Call.Reply.fail(400, "价格需在1-1000爱心/分钟之间");
            c.user.talkPrice = (int) price;
            return Call.Reply.ok("设置成功");
        });
    }

    static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("\\d{6,15}");
    }

    private static Call.Reply codeSend(Call c) {
        String mobile = c.text("mobile");
        if (!validMobile(mobile)) return Call.Reply.fail(400, "请输入正确的手机号");
        Store.SmsCode code = new Store.SmsCode();
        code.code = String.format("%06d", Store.RANDOM.nextInt(1_000_000));
        code.time = Store.now();
        c.store.smsCodes.put(mobile, code);
        MimiServer.log("SMS code for " + mobile + ": " + code.code);
        return Call.Reply.ok("验证码已发送");
    }

    private static Call.Reply codeConfirm(Call c) {
        String mobile = c.text("mobile");
        Store.SmsCode code = c.store.smsCodes.get(mobile);
        if (code == null || Store.now() - code.time > CODE_LIFETIME) {
            return Call.Reply.fail(400, "验证码已失效，请重新获取");
        }
        if (!code.code.equals(c.text("vertifyCode"))) {
            return Call.Reply.fail(400, "验证码错误");
        }
        c.store.smsCodes.remove(mobile);
        return signIn(c, "mobile:" + mobile, "1", mobile);
    }

    /** Finds or creates the user of this sign-in key and issues a token. */
    private static Call.Reply signIn(Call c, String loginKey, String loginType, String mobile) {
        Long id = c.store.logins.get(loginKey);
        Store.User u = id == null ? null : c.store.user(id);
        if (u == null) {
            u = c.store.createUser(loginKey, loginType);
            u.account = mobile;
            u.mobile = mobile;
            MimiServer.log("new user " + u.id + " (" + loginKey + ")");
        }
        u.loginTime = Store.now();
        String token = c.store.issueToken(u);
        return Call.Reply.ok("登录成功", Views.ownUser(c.store, u, token));
    }

    private static Call.Reply appUpdate(Call c) {
        int serviceCode = (int) Call.parseLong(System.getProperty("mimi.serviceCode"), 1);
        String reviewCode = String.valueOf(Call.parseLong(System.getProperty("mimi.reviewCode"), serviceCode + 1));
        String download = System.getProperty("mimi.downloadFile", "");
        if (!download.isEmpty() && !download.contains("://")) {
            download = c.server.fileUrl(java.nio.file.Path.of(download).getFileName().toString());
        }
        JsonObject d = new JsonObject();
        d.addProperty("serviceShowTitle", System.getProperty("mimi.serviceShowTitle", "有新的版本啦~"));
        d.addProperty("serviceCode", serviceCode);
        d.addProperty("serviceShowContent", System.getProperty("mimi.serviceShowContent", "版本 " + serviceCode));
        d.addProperty("reviewCode", reviewCode);
        d.addProperty("serviceAndroidDownFile", download);
        return Call.Reply.ok(d);
    }

    /**
     * Stores the profile the app sends (the whole UserInfoRes). Fields the server owns (id, token,
     * account, VIP, hearts, rewards, verification, counters) are not taken from the client, and the
     * sex is set once.
     */
    private static Call.Reply updateInfo(Call c) {
        Store.User u = c.user;
        Map<String, JsonElement> d = c.data.asMap();
        if (d.containsKey("userNickName")) u.nickName = c.str("userNickName");
        if (d.containsKey("userRealName")) u.realName = c.str("userRealName");
        if (d.containsKey("userEmail")) u.email = c.str("userEmail");
        if (d.containsKey("userMobile")) u.mobile = c.str("userMobile");
        if (d.containsKey("userIdCard")) u.idCard = c.str("userIdCard");
        if (d.containsKey("userAddr")) u.addr = c.str("userAddr");
        if (d.containsKey("userNativePlace")) u.nativePlace = c.str("userNativePlace");
        if (d.containsKey("userResidence")) u.residence = c.str("userResidence");
        if (d.containsKey("userAge")) u.age = Call.parseInteger(c.str("userAge"));
        if (d.containsKey("userBirth")) {
            long birth = Call.parseLong(c.str("userBirth"), Long.MIN_VALUE);
            u.birth = birth == Long.MIN_VALUE ? null : birth;
        }
        if (d.containsKey("userHeight")) u.height = Call.parseInteger(c.str("userHeight"));
        if (d.containsKey("userWeight")) u.weight = Call.parseInteger(c.str("userWeight"));
        if (d.containsKey("userJob")) u.job = c.str("userJob");
        if (d.containsKey("userEduLevel")) u.eduLevel = c.str("userEduLevel");
        if (d.containsKey("userCollage")) u.collage = c.str("userCollage");
        if (d.containsKey("userConstellatory")) u.constellatory = c.str("userConstellatory");
        if (d.containsKey("userLover")) u.lover = c.str("userLover");
        if (d.containsKey("userQq")) u.qq = c.str("userQq");
        if (d.containsKey("userWechat")) u.wechat = c.str("userWechat");
        if (d.containsKey("userAvatar")) u.avatar = c.str("userAvatar");
        if (d.containsKey("userLongitude")) u.longitude = c.str("userLongitude");
        if (d.containsKey("userLatitude")) u.latitude = c.str("userLatitude");
        if (d.containsKey("userSign")) u.sign = c.str("userSign");
        if (d.containsKey("userPurpose")) u.purpose = c.str("userPurpose");
        if (d.containsKey("userCity")) u.city = c.str("userCity");
        if (d.containsKey("userProvince")) u.province = c.str("userProvince");
        if (d.containsKey("userRecommendId")) u.recommendId = c.str("userRecommendId");
        if (d.containsKey("userIsHiddenFriends")) u.hiddenFriends = c.integer("userIsHiddenFriends", 0) == 1 ? 1 : 0;
        if (d.containsKey("userIsHiddenDynamic")) u.hiddenDynamic = c.integer("userIsHiddenDynamic", 0) == 1 ? 1 : 0;
        if (u.sex == 0 && d.containsKey("userSex")) {
            int sex = c.integer("userSex", 0);
            if (sex == 1 || sex == 2) u.sex = sex;
        }
        if (d.containsKey("userAlbum")) u.album = album(c.array("userAlbum"));
        return Call.Reply.ok("保存成功");
    }

    /** Album entries as the app sends them ({url, fileType}); local placeholders (fileType 99, no http url) are left out. */
    static List<Store.Album> album(JsonArray array) {
        List<Store.Album> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            String url = o.has("url") && !o.get("url").isJsonNull() ? o.get("url").getAsString() : "";
            int type = (int) Call.toLong(o.get("fileType"), 1);
            if (type == 99 || !url.startsWith("http")) continue;
            list.add(new Store.Album(url, type));
        }
        return list;
    }

    private static Call.Reply daySign(Call c) {
        LocalDate today = LocalDate.now();
        if (today.equals(c.user.lastSignDay)) {
            return Call.Reply.fail(400, "今天已经签到过了");
        }
        c.user.lastSignDay = today;
        c.store.hearts(c.user, 9, SIGN_HEARTS, 0, c.user.id);
        return Call.Reply.ok("签到成功", Views.ownUser(c.store, c.user, c.token));
    }

    private static Call.Reply userSwitch(Call c) {
        switch (c.integer("switchType", 0)) {
            case 1:
                c.user.hiddenFriends = 1 - c.user.hiddenFriends;
                break;
            case 2:
                c.user.hiddenDynamic = 1 - c.user.hiddenDynamic;
                break;
            default:
                return Call.Reply.fail(400, "未知的设置项");
        }
        JsonObject d = new JsonObject();
        d.addProperty("userIsHiddenFriends", c.user.hiddenFriends);
        d.addProperty("userIsHiddenDynamic", c.user.hiddenDynamic);
        return Call.Reply.ok("设置成功", d);
    }

    /** The account is closed: its tokens and sign-in keys go, and it leaves every list. */
    private static Call.Reply unregister(Call c) {
        Store.User u = c.user;
        u.cancelled = true;
        c.store.tokens.values().removeIf(id -> id == u.id);
        for (Iterator<Map.Entry<String, Long>> it = c.store.logins.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue() == u.id) it.remove();
        }
        MimiServer.log("user " + u.id + " unregistered");
        return Call.Reply.ok("账号已注销");
    }
}
