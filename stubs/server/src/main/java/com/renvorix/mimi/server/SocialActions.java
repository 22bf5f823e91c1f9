/*
 * Part of a small working stand-in for the app's server (the real one is not available here).
 * People and posts: the same-city list, likes, posts (dynamics) with praise and warnings, the text
 * rule that stands in for the text-review service, show videos, profiles of other users, reports,
 * chat status, unlocking a contact with hearts, giving hearts, and marriage profiles.
 */
package com.renvorix.mimi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class SocialActions {

    static final String USER = "UserService";

    /** Hearts it costs to unlock someone's contact details. */
    static final int UNLOCK_HEARTS = 5;

    /** The text rule of this stand-in: texts containing one of these words are refused. */
    static final String[] BANNED_WORDS = {"赌博", "博彩", "毒品", "色情", "裸聊", "约炮", "卖淫", "诈骗", "枪支", "办证"};

    /** After this many refused texts a user can no longer post ("三次后将不能发布"). */
    static final int MAX_TEXT_FAILS = 3;

    private SocialActions() {
    }

    static void register(MimiServer s) {
        s.on(USER, "queryCityUser", SocialActions::cityUsers);
        s.on(USER, "userLike", SocialActions::like);
        s.on(USER, "userLikeDetail", SocialActions::likeDetail);
        s.onOpen(USER, "baiduTextVertify", c -> {
            String word = bannedWord(c.text("dynamicContent"));
            if (word == null) return Call.Reply.ok("SUCCESS approved");
            if (c.user != null) c.user.textFails++;
            return Call.Reply.fail(400, "内容包含违规词: " + word);
        });
        s.on(USER, "userDynamicCreate", SocialActions::createDynamic);
        s.on(USER, "userDynamicQry", SocialActions::squareDynamics);
        s.on(USER, "userDynamicDetail", SocialActions::userDynamics);
        s.on(USER, "userDynamicWarn", c -> {
            Store.Dynamic d = c.store.dynamics.get(c.num("dynamicId", -1));
            if (d == null) return Call.Reply.fail(404, "动态不存在");
            String reason = c.text("warnReason");
            d.warns.add(c.user.id + ":" + reason);
            report(c, "dynamic", d.userId, d.id + " " + reason);
            return Call.Reply.ok("举报成功");
        });
        s.on(USER, "publishVideo", SocialActions::publishVideo);
        s.on(USER, "getShowVideo", SocialActions::showVideos);
        s.on(USER, "userInfoDetail", SocialActions::userDetail);
        s.on(USER, "userReport", c -> {
            Store.User target = c.store.user(c.num("userId", -1));
            if (target == null) return Call.Reply.fail(404, "用户不存在");
            report(c, "user", target.id, "");
            return Call.Reply.ok("举报成功");
        });
        s.on(USER, "userChatStatus", c -> {
            Store.User target = c.store.user(c.num("userId", -1));
            if (target == null) return Call.Reply.fail(404, "用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("userId", target.id);
            d.addProperty("userNickName", target.nickName);
            d.addProperty("userAvatar", target.avatar);
            boolean open = c.store.unlocked(c.user.id, target.id) || c.store.unlocked(target.id, c.user.id);
            d.addProperty("userChatIsUnLock", open ? 1 : 0);
            return Call.Reply.ok(d);
        });
        s.on(USER, "userInfoUnLock", SocialActions::unlock);
        s.on(USER, "userGiving", SocialActions::giveHearts);
        s.on(USER, "userMarryAll", SocialActions::marryList);
        s.on(USER, "userMarryInfoQry", c -> {
            JsonObject d = new JsonObject();
            Store.Marry m = c.store.marries.get(c.user.id);
            if (m != null) d.add("marryDetail", Views.marryDetail(c.store, m, c.user));
            return Call.Reply.ok(d);
        });
        s.on(USER, "createOrModifyMarrayUserInfo", SocialActions::saveMarry);
        s.on(USER, "userMarryDetail", c -> {
            Store.Marry m = c.store.marries.get(c.num("userId", -1));
            if (m == null || c.store.user(m.userId) == null || (m.type != 2 && m.userId != c.user.id)) {
                return Call.Reply.fail(404, "暂无征婚信息");
            }
            JsonObject d = new JsonObject();
            d.add("marryDetail", Views.marryDetail(c.store, m, c.user));
            return Call.Reply.ok(d);
        });
    }

    // ---------------------------------------------------------------- filters

    static String bannedWord(String text) {
        if (text == null) return null;
        for (String w : BANNED_WORDS) {
            if (text.contains(w)) return w;
        }
        return null;
    }

    /** Filter values that mean "any". */
    static boolean any(String filter) {
        return filter == null || filter.isEmpty() || filter.equals("0") || filter.equals("不限")
                || filter.equals("全部") || filter.equals("全国");
    }

    private static String place(String s) {
        s = s.trim();
        for (String suffix : new String[]{"特别行政区", "自治区", "省", "市"}) {
            if (s.endsWith(suffix) && s.length() > suffix.length()) return s.substring(0, s.length() - suffix.length());
        }
        return s;
    }

    static boolean samePlace(String filter, String value) {
        if (any(filter)) return true;
        return value != null && !value.isEmpty() && place(filter).equals(place(value));
    }

    static boolean sexMatches(String filter, int sex) {
        long f = Call.parseLong(filter, 0);
        return (f != 1 && f != 2) || f == sex;
    }

    /** An unknown value passes; a range end that is empty or not a number is open. */
    static boolean inRange(Integer value, String min, String max) {
        if (value == null) return true;
        long lo = Call.parseLong(min, Long.MIN_VALUE);
        long hi = Call.parseLong(max, Long.MAX_VALUE);
        if (hi == 0) hi = Long.MAX_VALUE;
        return value >= lo && value <= hi;
    }

    private static void report(Call c, String kind, long target, String text) {
        Store.Report r = new Store.Report();
        r.userId = c.user.id;
        r.targetUserId = target;
        r.kind = kind;
        r.text = text;
        r.time = Store.now();
        c.store.reports.add(r);
    }

    // ---------------------------------------------------------------- people

    private static Call.Reply cityUsers(Call c) {
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : c.store.users.values()) {
            if (u.cancelled || u.id == c.user.id || u.hiddenFriends == 1 || u.sex == 0) continue;
            if (!sexMatches(c.str("userSex"), u.sex)) continue;
            if (!samePlace(c.str("userProvince"), u.province) || !samePlace(c.str("userCity"), u.city)) continue;
            if (!inRange(u.age, c.str("userMinAge"), c.str("userMaxAge"))) continue;
            found.add(u);
        }
        found.sort(Comparator.comparingLong((Store.User u) -> u.loginTime).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Store.User u : Views.page(found, c.pageNumber(), c.pageSize())) {
            items.add(Views.cardUser(c.store, u, c.user));
        }
        JsonObject d = new JsonObject();
        d.add("cityUserInfo", Views.list(items));
        return Call.Reply.ok(d);
    }

    private static Call.Reply like(Call c) {
        int likeType = c.integer("likeType", 0);
        if (likeType == 1) {
            Store.User target = c.store.user(c.num("likeUserId", -1));
            if (target == null) return Call.Reply.fail(404, "用户不存在");
            if (target.id == c.user.id) return Call.Reply.fail(400, "不能喜欢自己");
            if (c.store.likes(c.user.id, target.id)) return Call.Reply.ok("已喜欢");
            Store.Like l = new Store.Like();
            l.likeType = 1;
            l.fromId = c.user.id;
            l.toUserId = target.id;
            l.time = Store.now();
            c.store.likes.add(l);
            return Call.Reply.ok("喜欢成功");
        }
        if (likeType == 2) {
            Store.Dynamic d = c.store.dynamics.get(c.num("dynamicId", -1));
            if (d == null || c.store.user(d.userId) == null) return Call.Reply.fail(404, "动态不存在");
            if (d.praisers.remove(c.user.id)) {
                c.store.likes.removeIf(l -> l.likeType == 2 && l.fromId == c.user.id && l.dynamicId == d.id);
                return Call.Reply.ok("已取消点赞");
            }
            d.praisers.add(c.user.id);
            Store.Like l = new Store.Like();
            l.likeType = 2;
            l.fromId = c.user.id;
            l.toUserId = d.userId;
            l.dynamicId = d.id;
            l.time = Store.now();
            c.store.likes.add(l);
            return Call.Reply.ok("点赞成功");
        }
        return Call.Reply.fail(400, "未知的类型");
    }

    /** 1 who likes me, 2 whom I like, 3 who praised my posts, 4 whose posts I praised; newest first. */
    private static Call.Reply likeDetail(Call c) {
        int type = c.integer("likeType", 1);
        long me = c.user.id;
        Set<Long> ids = new LinkedHashSet<>();
        for (int i = c.store.likes.size() - 1; i >= 0; i--) {
            Store.Like l = c.store.likes.get(i);
            if (type == 1 && l.likeType == 1 && l.toUserId == me) ids.add(l.fromId);
            if (type == 2 && l.likeType == 1 && l.fromId == me) ids.add(l.toUserId);
            if (type == 3 && l.likeType == 2 && l.toUserId == me && l.fromId != me) ids.add(l.fromId);
            if (type == 4 && l.likeType == 2 && l.fromId == me && l.toUserId != me) ids.add(l.toUserId);
        }
        List<Store.User> users = new ArrayList<>();
        for (long id : ids) {
            Store.User u = c.store.user(id);
            if (u != null) users.add(u);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Store.User u : Views.page(users, c.pageNumber(), c.pageSize())) {
            items.add(Views.cardUser(c.store, u, c.user));
        }
        JsonObject d = new JsonObject();
        d.add("likeDetail", Views.list(items));
        return Call.Reply.ok(d);
    }

    private static Call.Reply userDetail(Call c) {
        long id = c.num("userId", 0);
        Store.User target = id == 0 ? c.user : c.store.user(id);
        if (target == null) return Call.Reply.fail(404, "用户不存在");
        boolean self = target.id == c.user.id;
        // hearts received this month: gifts, unlocks, video dates and video chats
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        long monthStart = month.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long received = 0;
        for (Store.HeartEntry e : c.store.heartLog) {
            if (e.userId == target.id && e.time >= monthStart && e.receiveUserId == target.id
                    && (e.type == 2 || e.type == 6 || e.type == 10 || e.type == 11)) {
                received += e.number;
            }
        }
        JsonArray images = new JsonArray();
        if (self || target.hiddenDynamic == 0) {
            List<Store.Dynamic> own = new ArrayList<>(c.store.dynamics.values());
            for (int i = own.size() - 1; i >= 0; i--) {
                Store.Dynamic d = own.get(i);
                if (d.userId != target.id) continue;
                for (Store.Album f : d.files) {
                    if (f.fileType == 1) images.add(f.url);
                }
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("userLoverReceiveMonth", String.valueOf(received));
        detail.add("userInfo", Views.detailUser(c.store, target, c.user));
        detail.add("userDynamic", images);
        JsonObject d = new JsonObject();
        d.add("userInfoDetail", detail);
        return Call.Reply.ok(d);
    }

    private static Call.Reply unlock(Call c) {
        Store.User target = c.store.user(c.num("userId", -1));
        if (target == null) return Call.Reply.fail(404, "用户不存在");
        if (target.id == c.user.id) return Call.Reply.fail(400, "无需解锁自己");
        if (c.store.unlocked(c.user.id, target.id)) return Call.Reply.ok("已解锁");
        if (c.user.heart < UNLOCK_HEARTS) return Call.Reply.fail(400, "您的爱心不足");
        c.store.hearts(c.user, 5, -UNLOCK_HEARTS, c.user.id, target.id);
        c.store.hearts(target, 6, UNLOCK_HEARTS, c.user.id, target.id);
        c.store.unlocks.add(c.user.id + ">" + target.id);
        return Call.Reply.ok("解锁成功");
    }

    private static Call.Reply giveHearts(Call c) {
        Store.User target = c.store.user(c.num("userId", -1));
        if (target == null) return Call.Reply.fail(404, "用户不存在");
        if (target.id == c.user.id) return Call.Reply.fail(400, "不能赠送给自己");
        long n = Call.parseLong(c.str("heartNumber"), 0);
        if (n <= 0) return Call.Reply.fail(400, "请选择赠送数量");
        if (c.user.heart < n) return Call.Reply.fail(400, "您的爱心不足");
        c.store.hearts(c.user, 3, -n, c.user.id, target.id);
        c.store.hearts(target, 2, n, c.user.id, target.id);
        return Call.Reply.ok("赠送成功");
    }

    // ---------------------------------------------------------------- posts

    private static Call.Reply createDynamic(Call c) {
        if (c.user.textFails >= MAX_TEXT_FAILS) return Call.Reply.fail(403, "多次发布违规内容，已不能发布动态");
        int type = c.integer("dynamicType", 1);
        String content = c.text("dynamicContent");
        List<Store.Album> files = AccountActions.album(c.array("dynamicFileData"));
        if (type < 1 || type > 3) return Call.Reply.fail(400, "未知的动态类型");
        if (type == 1 && content.isEmpty()) return Call.Reply.fail(400, "请输入动态内容");
        if (type != 1 && files.isEmpty()) return Call.Reply.fail(400, "请选择图片或视频");
        String word = bannedWord(content);
        if (word != null) {
            c.user.textFails++;
            return Call.Reply.fail(400, "内容包含违规词: " + word);
        }
        Store.Dynamic d = new Store.Dynamic();
        d.id = c.store.nextDynamicId++;
        d.userId = c.user.id;
        d.type = type;
        d.content = content;
        d.files = files;
        d.createTime = Store.now();
        c.store.dynamics.put(d.id, d);
        JsonObject data = new JsonObject();
        data.addProperty("dynamicId", d.id);
        return Call.Reply.ok("发布成功", data);
    }

    private static Call.Reply squareDynamics(Call c) {
        List<Store.Dynamic> found = new ArrayList<>();
        for (Store.Dynamic d : c.store.dynamics.values()) {
            Store.User a = c.store.user(d.userId);
            if (a == null) continue;
            if (a.hiddenDynamic == 1 && a.id != c.user.id) continue;
            if (!sexMatches(c.str("userSex"), a.sex)) continue;
            if (!samePlace(c.str("userProvince"), a.province) || !samePlace(c.str("userCity"), a.city)) continue;
            if (!inRange(a.age, c.str("userMinAge"), c.str("userMaxAge"))) continue;
            found.add(d);
        }
        found.sort(Comparator.comparingLong((Store.Dynamic d) -> d.createTime).thenComparingLong(d -> d.id).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Store.Dynamic d : Views.page(found, c.pageNumber(), c.pageSize())) {
            items.add(Views.dynamic(c.store, d, c.user));
        }
        JsonObject data = new JsonObject();
        data.add("cityUserDynamicInfo", Views.list(items));
        return Call.Reply.ok(data);
    }

    private static Call.Reply userDynamics(Call c) {
        long id = c.num("userId", 0);
        Store.User target = id == 0 ? c.user : c.store.user(id);
        if (target == null) return Call.Reply.fail(404, "用户不存在");
        List<Store.Dynamic> found = new ArrayList<>();
        if (target.id == c.user.id || target.hiddenDynamic == 0) {
            for (Store.Dynamic d : c.store.dynamics.values()) {
                if (d.userId == target.id) found.add(d);
            }
        }
        found.sort(Comparator.comparingLong((Store.Dynamic d) -> d.createTime).thenComparingLong(d -> d.id).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Store.Dynamic d : Views.page(found, c.pageNumber(), c.pageSize())) {
            items.add(Views.dynamic(c.store, d, c.user));
        }
        JsonObject data = new JsonObject();
        data.add("userDynamicInfo", Views.list(items));
        return Call.Reply.ok(data);
    }

    // ---------------------------------------------------------------- show videos

    private static Call.Reply publishVideo(Call c) {
        String url = c.text("showVideoUrl");
        if (url.isEmpty()) return Call.Reply.fail(400, "请上传视频");
        String text = c.text("showTextContent");
        String word = bannedWord(text);
        if (word != null) {
            c.user.textFails++;
            return Call.Reply.fail(400, "内容包含违规词: " + word);
        }
        Store.ShowVideo v = new Store.ShowVideo();
        v.id = c.store.nextVideoId++;
        v.userId = c.user.id;
        v.text = text;
        v.url = url;
        v.cover = c.str("showVideoCover");
        v.city = c.str("showVideoUserCity");
        v.province = c.str("showVideoUserProvince");
        int sex = c.integer("showUserSex", 0);
        v.sex = sex == 1 || sex == 2 ? sex : c.user.sex;
        v.qq = c.str("showUserQQ");
        v.wechat = c.str("showUserWechat");
        v.phone = c.str("showPhone");
        v.createTime = Store.now();
        c.store.videos.put(v.id, v);
        JsonObject d = new JsonObject();
        d.addProperty("showVideoId", v.id);
        return Call.Reply.ok("发布成功", d);
    }

    private static Call.Reply showVideos(Call c) {
        List<Store.ShowVideo> found = new ArrayList<>();
        for (Store.ShowVideo v : c.store.videos.values()) {
            Store.User u = c.store.user(v.userId);
            if (u == null) continue;
            if (!sexMatches(c.str("showUserSex"), v.sex)) continue;
            if (!samePlace(c.str("showVideoUserProvince"), v.province) || !samePlace(c.str("showVideoUserCity"), v.city)) continue;
            if (!inRange(u.age, c.str("showVideoUserMinAge"), c.str("showVideoUserMaxAge"))) continue;
            found.add(v);
        }
        found.sort(Comparator.comparingLong((Store.ShowVideo v) -> v.createTime).thenComparingLong(v -> v.id).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Store.ShowVideo v : Views.page(found, c.pageNumber(), c.pageSize())) {
            Store.User u = c.store.users.get(v.userId);
            JsonObject o = new JsonObject();
            o.addProperty("showVideoId", v.id);
            o.addProperty("showUserId", v.userId);
            o.addProperty("showUserSex", v.sex);
            o.addProperty("showUserNickName", u.nickName);
            o.addProperty("showUserAvatar", u.avatar);
            o.addProperty("showTextContent", v.text);
            o.addProperty("showVideoUrl", v.url);
            o.addProperty("showVideoCover", v.cover);
            o.addProperty("showVideoUserCity", v.city);
            o.addProperty("showVideoUserProvince", v.province);
            o.addProperty("showUserQQ", v.qq);
            o.addProperty("showUserWechat", v.wechat);
            o.addProperty("showPhone", v.phone);
            o.addProperty("createTime", v.createTime);
            items.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("showVideoList", Views.list(items));
        return Call.Reply.ok(d);
    }

    // ---------------------------------------------------------------- marriage

    private static Call.Reply saveMarry(Call c) {
        int age = (int) Call.parseLong(c.str("marrayUserAge"), 0);
        if (age <= 0) return Call.Reply.fail(400, "请填写年龄");
        Store.Marry m = c.store.marries.get(c.user.id);
        if (m == null) {
            m = new Store.Marry();
            m.userId = c.user.id;
            m.createTime = Store.now();
            c.store.marries.put(m.userId, m);
        }
        m.nickName = c.str("marrayUserNickName");
        int sex = c.integer("marrayUserSex", 0);
        m.sex = sex == 1 || sex == 2 ? sex : c.user.sex;
        m.avatar = c.str("marrayUserAvatar");
        m.sign = c.str("marrayUserSign");
        m.wechat = c.str("marrayUserWechat");
        m.qq = c.str("marrayUserQq");
        m.mobile = c.str("marrayUserMobile");
        m.job = c.str("marrayUserJob");
        m.nativePlace = c.str("marrayUserNativePlace");
        m.nativeProvince = c.str("marrayUserNativeProvince");
        m.registerPlace = c.str("marrayUserRegisterPlace");
        m.registerProvince = c.str("marrayUserRegisterProvince");
        m.study = c.str("marrayUserStudy");
        m.marrayStatus = c.str("marrayUserMarrayStatus");
        m.houseStatus = c.str("marrayUserHouseStatus");
        m.carStatus = c.str("marrayUserCarStatus");
        m.anotherPlaceLove = c.str("marrayUserAnotherPlaceLove");
        m.premaritalSex = c.str("marrayUserPremaritalSex");
        m.constellation = c.str("marrayUserConstellation");
        m.age = age;
        m.height = (int) Call.parseLong(c.str("marrayUserHeight"), 0);
        m.weight = (int) Call.parseLong(c.str("marrayUserWeight"), 0);
        m.incomeStart = (int) Call.parseLong(c.str("marrayUserIncomeMoneyStart"), 0);
        m.incomeEnd = (int) Call.parseLong(c.str("marrayUserIncomeMoneyEnd"), 0);
        m.album = AccountActions.album(c.array("marrayUserAlbum"));
        // the review of this stand-in: the text rule over the introduction
        m.type = bannedWord(m.sign) == null ? 2 : 3;
        m.vertifyTime = Store.now();
        return Call.Reply.ok(m.type == 2 ? "提交成功" : "征婚信息包含违规内容，审核未通过");
    }

    private static Call.Reply marryList(Call c) {
        List<Store.Marry> found = new ArrayList<>();
        for (Store.Marry m : c.store.marries.values()) {
            if (m.type != 2 || c.store.user(m.userId) == null) continue;
            if (!sexMatches(c.str("marrayUserSex"), m.sex)) continue;
            if (!samePlace(c.str("marrayUserRegisterProvince"), m.registerProvince)) continue;
            if (!inRange(m.age, c.str("marrayUserAgeBegin"), c.str("marrayUserAgeEnd"))) continue;
            if (!inRange(m.height, c.str("marrayUserHeightBegin"), c.str("marrayUserHeightEnd"))) continue;
            // the filter's education is the chosen level and every higher one, comma-joined ("本科,硕士,博士,")
            if (!any(c.str("marrayUserStudy")) && !List.of(c.text("marrayUserStudy").split(",")).contains(m.study)) continue;
            if (!any(c.str("marrayUserMarrayStatus")) && !c.text("marrayUserMarrayStatus").equals(m.marrayStatus)) continue;
            if (!any(c.str("marrayUserHouseStatus")) && !c.text("marrayUserHouseStatus").equals(m.houseStatus)) continue;
            long incomeFrom = Call.parseLong(c.str("marrayUserIncomeMoneyStart"), 0);
            long incomeTo = Call.parseLong(c.str("marrayUserIncomeMoneyEnd"), 0);
            if (incomeFrom > 0 && m.incomeEnd > 0 && m.incomeEnd < incomeFrom) continue;
            if (incomeTo > 0 && m.incomeStart > incomeTo) continue;
            found.add(m);
        }
        found.sort(Comparator.comparingLong((Store.Marry m) -> m.vertifyTime).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Store.Marry m : Views.page(found, c.pageNumber(), c.pageSize())) {
            items.add(Views.marryItem(m));
        }
        JsonObject d = new JsonObject();
        d.add("marryInfo", Views.list(items));
        return Call.Reply.ok(d);
    }
}
