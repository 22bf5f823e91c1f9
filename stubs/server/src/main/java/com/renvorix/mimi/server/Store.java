/*
 * Part of a small working stand-in for the app's server (the real one is not available here).
 * The in-memory state of one server instance: users, tokens, SMS codes, likes, posts, show videos,
 * marriage profiles, date orders with their sign-ups, purchase orders, heart and reward ledgers,
 * Alipay bindings, withdrawals, reports, unlocks, video calls. Nothing is kept after the run.
 * Every read and write happens while holding this object's lock (MimiServer takes it per request).
 */
package com.renvorix.mimi.server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final SecureRandom RANDOM = new SecureRandom();

    long nextUserId = 100001;
    /** One sequence for date orders and purchase orders, so an order id never means two things. */
    long nextOrderId = 1001;
    long nextDynamicId = 1;
    long nextVideoId = 1;
    long nextTalkId = 1;
    long lastPaymentId = -1;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    /** "mobile:...", "wx:...", "qq:..." to user id */
    final Map<String, Long> logins = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final List<Like> likes = new ArrayList<>();
    final Map<Long, Dynamic> dynamics = new LinkedHashMap<>();
    final Map<Long, ShowVideo> videos = new LinkedHashMap<>();
    /** one marriage profile per user */
    final Map<Long, Marry> marries = new LinkedHashMap<>();
    final Map<Long, DateOrder> orders = new LinkedHashMap<>();
    final Map<Long, Payment> payments = new LinkedHashMap<>();
    final List<HeartEntry> heartLog = new ArrayList<>();
    final List<RewardEntry> rewardLog = new ArrayList<>();
    final Map<Long, AliBinding> aliBindings = new HashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    /** "viewerId>targetId" */
    final Set<String> unlocks = new HashSet<>();
    final Map<Long, Talk> talks = new LinkedHashMap<>();
    final List<long[]> videoApplies = new ArrayList<>();

    static final class User {
        long id;
        String loginType;       // "1" mobile, "2" WeChat, "3" QQ
        String account;         // the mobile signed in with (userAccount)
        String mobile;          // the contact mobile of the profile
        String easemobId;
        String nickName, realName, email, idCard, addr, nativePlace, residence;
        int sex;
        Integer age, height, weight;
        Long birth;
        String job, eduLevel, collage, constellatory, lover, qq, wechat, avatar;
        String longitude, latitude, sign, purpose, city, province, recommendId;
        int userType;
        long vipExpireTime;
        long heart;
        long reward;
        boolean isAuth;
        List<Album> album = new ArrayList<>();
        int hiddenFriends, hiddenDynamic;
        long createTime, loginTime, heartTime, chatTriggerTime;
        String comment;
        int positive, negative;
        int talkPrice = 10;
        int textFails;          // texts refused by the text rule; at 3 the user can no longer post
        LocalDate lastSignDay;
        boolean cancelled;
    }

    static final class Album {
        String url;
        int fileType;

        Album(String url, int fileType) {
            this.url = url;
            this.fileType = fileType;
        }
    }

    static final class SmsCode {
        String code;
        long time;
    }

    static final class Like {
        int likeType;           // 1 a user, 2 a post
        long fromId, toUserId, dynamicId;
        long time;
    }

    static final class Dynamic {
        long id, userId;
        int type;               // 1 text, 2 images, 3 video
        String content;
        List<Album> files = new ArrayList<>();
        long createTime;
        final Set<Long> praisers = new HashSet<>();
        final List<String> warns = new ArrayList<>();
    }

    static final class ShowVideo {
        long id, userId;
        String text, city, province, url, cover, qq, wechat, phone;
        int sex;
        long createTime;
    }

    static final class Marry {
        long userId;
        int type;               // 1 under review, 2 approved, 3 refused
        String nickName, avatar, sign, wechat, qq, mobile, job, nativePlace, nativeProvince;
        String registerPlace, registerProvince, study, marrayStatus, houseStatus, carStatus;
        String anotherPlaceLove, premaritalSex, constellation;
        int sex, age, height, weight, incomeStart, incomeEnd;
        List<Album> album = new ArrayList<>();
        long createTime, vertifyTime;
    }

    static final class SignUp {
        long userId;
        boolean active = true;  // false once she cancelled her sign-up
        int cancelCount;
        boolean agreed;         // designated orders: she accepted
        boolean refused;        // designated orders: she refused
        boolean selected;       // chosen in a paid order (or the designated woman)
        boolean signed;         // clocked in at the date
        String signDistance;
        long time;
    }

    static final class DateOrder {
        long id, publisherId, selectUserId;
        int orderType, meetType, themeType, duration, conditions, totalPrice, singlePrice;
        String loverTalkNumber, addrCity, theme, beginTime, endTime, addr, addrDetail, lat, lng;
        long beginTs, endTs;
        int status;
        long createTime, statusTime;
        String payNo, payWay;
        boolean publisherSigned;
        String issueMobile, issueDesc;
        final Map<Long, SignUp> signUps = new LinkedHashMap<>();
        final Set<Long> commented = new HashSet<>();
    }

    static final class Payment {
        long id, userId;
        String kind;            // "hearts", "vip", "date"
        long productId;
        String subject;
        double amount;
        long hearts;
        int vipDays;
        long dateOrderId;
        List<Long> selected = new ArrayList<>();
        String payway;
        boolean paid;
        long createTime;
    }

    static final class HeartEntry {
        long userId;
        int type;
        long number, total, sendUserId, receiveUserId, time;
    }

    static final class RewardEntry {
        long userId;
        int type;
        long number, total, receiveUserId, time;
    }

    static final class AliBinding {
        String account, name, mobile;
    }

    static final class Withdrawal {
        long userId;
        int type;
        long amount, time;
    }

    static final class Report {
        long userId, targetUserId;
        String kind, text;
        long time;
    }

    static final class Talk {
        long id, callerId, calleeId, payerId, receiverId, orderId;
        int talkType;           // 1 video chat, 2 video date
        int price;
        long start, end;
        long connectTime;       // the first heartbeat; minutes are counted from here
        long charged;
        long payerTotal, receiverTotal;
        boolean ended;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Long id = tokens.get(token);
        if (id == null) return null;
        User u = users.get(id);
        return u == null || u.cancelled ? null : u;
    }

    /** A live (not unregistered) user, or null. */
    User user(long id) {
        User u = users.get(id);
        return u == null || u.cancelled ? null : u;
    }

    /** VIP ends when its time is up. */
    void refreshVip(User u) {
        if (u.userType == 1 && u.vipExpireTime > 0 && u.vipExpireTime < now()) {
            u.userType = 0;
        }
    }

    String issueToken(User u) {
        String token = randomHex(16);
        tokens.put(token, u.id);
        return token;
    }

    User createUser(String loginKey, String loginType) {
        User u = new User();
        u.id = nextUserId++;
        u.loginType = loginType;
        u.createTime = now();
        u.loginTime = u.createTime;
        users.put(u.id, u);
        logins.put(loginKey, u.id);
        return u;
    }

    /** Moves a user's hearts and writes the ledger line (type as LovemeAdapter reads it). */
    void hearts(User u, int type, long delta, long sendUserId, long receiveUserId) {
        u.heart += delta;
        heartLine(u, type, delta, sendUserId, receiveUserId);
    }

    /** A ledger line for hearts already moved. */
    void heartLine(User u, int type, long delta, long sendUserId, long receiveUserId) {
        HeartEntry e = new HeartEntry();
        e.userId = u.id;
        e.type = type;
        e.number = Math.abs(delta);
        e.total = u.heart;
        e.sendUserId = sendUserId;
        e.receiveUserId = receiveUserId;
        e.time = now();
        heartLog.add(e);
    }

    /** Moves a user's rewards (yuan) and writes the ledger line (1 reward, 2 withdrawal, 3 penalty). */
    void reward(User u, int type, long delta, long receiveUserId) {
        u.reward += delta;
        RewardEntry e = new RewardEntry();
        e.userId = u.id;
        e.type = type;
        e.number = Math.abs(delta);
        e.total = u.reward;
        e.receiveUserId = receiveUserId;
        e.time = now();
        rewardLog.add(e);
    }

    boolean likes(long fromId, long toUserId) {
        for (Like l : likes) {
            if (l.likeType == 1 && l.fromId == fromId && l.toUserId == toUserId) return true;
        }
        return false;
    }

    int likeCount(long userId) {
        int n = 0;
        for (Like l : likes) {
            if (l.likeType == 1 && l.toUserId == userId) n++;
        }
        return n;
    }

    int praiseCount(long userId) {
        int n = 0;
        for (Dynamic d : dynamics.values()) {
            if (d.userId == userId) n += d.praisers.size();
        }
        return n;
    }

    boolean unlocked(long viewerId, long targetId) {
        return unlocks.contains(viewerId + ">" + targetId);
    }
}
