/*
 * Part of a small working stand-in for the app's server (the real one is not available here).
 * Paid dates: a man publishes an order (open, or designating one woman), women sign up or answer,
 * he picks and pays (payment stays unpaid; only code among the tests pays it), both clock in, he completes or appeals,
 * rates. Status codes as the app reads them: 1 published, 2 awaiting selection or payment,
 * 3 awaiting her consent, 4 accepted, 5 cancelled, 6 paid, 7 in progress, 8 completed, 9 expired,
 * 10 refused, 11 awaiting confirmation, 12 appealed. A woman sees each order from her side
 * (2 signed up, 9 when another woman was chosen). Time moves orders on when they are read:
 * unpaid orders expire at their end time, paid ones start at their begin time, and one left
 * awaiting confirmation for 24 hours completes.
 */
package com.renvorix.mimi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OrderActions {

    static final String ORDER = "OrderService";
    static final String USER = "UserService";

    static final long DAY = 24 * 60 * 60 * 1000L;

    private OrderActions() {
    }

    static void register(MimiServer s) {
        s.on(ORDER, "createOrderByWx", OrderActions::create);
        s.on(ORDER, "QueryCityOrder", OrderActions::cityOrders);
        s.on(ORDER, "orderQryByStatus", OrderActions::myOrders);
        s.on(ORDER, "robOrder", OrderActions::signUp);
        s.on(ORDER, "orderRobCancle", OrderActions::cancelSignUp);
        s.on(ORDER, "robOrderSingle", OrderActions::answer);
        s.on(ORDER, "robOrderUserInfo", OrderActions::detail);
        s.on(ORDER, "cancelOrderByWx", OrderActions::cancel);
        s.on(ORDER, "signByWx", OrderActions::clockIn);
        s.on(ORDER, "orderComplete", c -> {
            Store.DateOrder o = own(c);
            if (o == null) return Call.Reply.fail(404, "约会不存在");
            if (o.status != 11) return Call.Reply.fail(400, "当前状态不能确认完成");
            complete(c.store, o);
            return Call.Reply.ok("约会已完成");
        });
        s.on(ORDER, "orderPay", OrderActions::pay);
        s.on(USER, "userIssue", c -> {
            Store.DateOrder o = own(c);
            if (o == null) return Call.Reply.fail(404, "约会不存在");
            if (o.status != 11) return Call.Reply.fail(400, "当前状态不能申诉");
            o.issueMobile = c.str("issueMobile");
            o.issueDesc = c.str("issueDesc");
            setStatus(o, 12);
            return Call.Reply.ok("申诉已提交");
        });
        s.on(USER, "userComment", OrderActions::comment);
    }

    // ---------------------------------------------------------------- rules

    static void setStatus(Store.DateOrder o, int status) {
        o.status = status;
        o.statusTime = Store.now();
    }

    /** Moves an order on with time. */
    static void refresh(Store store, Store.DateOrder o) {
        long now = Store.now();
        if (o.status >= 1 && o.status <= 4 && o.endTs > 0 && now > o.endTs) {
            setStatus(o, 9);
        } else if (o.status == 6 && o.beginTs > 0 && now >= o.beginTs) {
            setStatus(o, 7);
        } else if (o.status == 11 && now - o.statusTime >= DAY) {
            complete(store, o);
        }
    }

    /** Completed: each chosen woman of an in-person date gets her reward from the publisher. */
    static void complete(Store store, Store.DateOrder o) {
        setStatus(o, 8);
        if (o.meetType != 2) return;
        for (Store.SignUp s : o.signUps.values()) {
            Store.User u = store.users.get(s.userId);
            if (s.active && s.selected && u != null) store.reward(u, 1, o.singlePrice, o.publisherId);
        }
    }

    /** A date payment was paid: the chosen women are selected and the order is paid. */
    static void paid(Store store, Store.Payment p) {
        Store.DateOrder o = store.orders.get(p.dateOrderId);
        if (o == null) return;
        refresh(store, o);
        if (o.status != 2 && o.status != 4) {
            MimiServer.log("payment " + p.id + " came after order " + o.id + " left payment (status " + o.status + ")");
            return;
        }
        for (Store.SignUp s : o.signUps.values()) {
            s.selected = s.active && p.selected.contains(s.userId);
        }
        o.payNo = "P" + p.id;
        o.payWay = p.payway;
        setStatus(o, 6);
        refresh(store, o);
    }

    /** Seconds, as the app sends them (milliseconds are kept), to milliseconds. */
    static long millis(long t) {
        return t > 0 && t < 100_000_000_000L ? t * 1000 : t;
    }

    /** The order as one viewer sees it. */
    static int viewStatus(Store.DateOrder o, long viewerId) {
        if (o.publisherId == viewerId) return o.status;
        Store.SignUp s = o.signUps.get(viewerId);
        if (s == null || !s.active) {
            if (o.status == 1 || o.status == 2) return s != null && s.cancelCount >= 3 ? 2 : 1;
            return o.status;
        }
        if (s.refused) return 10;
        switch (o.status) {
            case 1:
            case 2:
                return 2;
            case 6:
            case 7:
            case 8:
            case 11:
            case 12:
                return s.selected ? o.status : 9;
            default:
                return o.status;
        }
    }

    private static Store.DateOrder find(Call c) {
        Store.DateOrder o = c.store.orders.get(c.num("orderId", -1));
        if (o != null) refresh(c.store, o);
        return o;
    }

    /** The order when the caller published it. */
    private static Store.DateOrder own(Call c) {
        Store.DateOrder o = find(c);
        return o != null && o.publisherId == c.user.id ? o : null;
    }

    static int activeCount(Store.DateOrder o) {
        int n = 0;
        for (Store.SignUp s : o.signUps.values()) if (s.active) n++;
        return n;
    }

    // ---------------------------------------------------------------- views

    static JsonObject orderJson(Store store, Store.DateOrder o, Store.User viewer, boolean withSignUps) {
        JsonObject j = new JsonObject();
        Store.SignUp mine = o.signUps.get(viewer.id);
        boolean payed = false;
        for (Store.Payment p : store.payments.values()) {
            if (p.dateOrderId == o.id && p.paid) payed = true;
        }
        j.addProperty("orderId", o.id);
        j.addProperty("orderIsCancledInHasPayed", 0);
        j.addProperty("orderPayedHasCanclePeople", 0);
        j.addProperty("orderCreateTime", Views.dateTime(o.createTime));
        j.addProperty("orderTheme", o.theme);
        j.addProperty("orderThemeType", o.themeType);
        j.addProperty("orderBeginTime", o.beginTime);
        j.addProperty("orderBeginTimestamp", o.beginTs);
        j.addProperty("orderEndTime", o.endTime);
        j.addProperty("orderEndTimestamp", o.endTs);
        j.addProperty("orderDuration", o.duration);
        j.addProperty("orderAddr", o.addr);
        j.addProperty("orderAddrCity", o.addrCity);
        j.addProperty("orderCity", o.addrCity);
        j.addProperty("orderAddrDetail", o.addrDetail);
        j.addProperty("orderAddrLatitude", o.lat);
        j.addProperty("orderAddrLongitude", o.lng);
        j.addProperty("orderConditions", o.conditions);
        j.addProperty("orderTotalPrice", o.totalPrice);
        j.addProperty("orderSinglePrice", o.singlePrice);
        j.addProperty("orderRobNumbers", activeCount(o));
        int selected = 0;
        for (Store.SignUp s : o.signUps.values()) if (s.active && s.selected) selected++;
        j.addProperty("orderPaySelectRobNumbers", selected);
        j.addProperty("orderStatus", viewStatus(o, viewer.id));
        j.addProperty("orderType", o.orderType);
        j.addProperty("orderPayNo", o.payNo);
        j.addProperty("orderPayWay", o.payWay);
        j.addProperty("orderPayStatus", payed ? 1 : 0);
        j.addProperty("orderIsCancled", o.status == 5 ? 1 : 0);
        j.addProperty("orderCancleNumber", mine == null ? 0 : mine.cancelCount);
        j.addProperty("orderIsApply", mine != null && mine.active ? 1 : 0);
        j.addProperty("orderMeetType", o.meetType);
        j.addProperty("orderLoverTalkNumber", o.loverTalkNumber);
        j.addProperty("selectUserId", o.selectUserId);
        Store.User publisher = store.users.get(o.publisherId);
        if (publisher != null) j.add("publishUserInfo", Views.orderUser(store, publisher));
        JsonArray heads = new JsonArray();
        JsonArray robbers = new JsonArray();
        boolean paidPhase = o.status >= 6 && o.status != 9 && o.status != 10;
        for (Store.SignUp s : o.signUps.values()) {
            Store.User u = store.user(s.userId);
            if (!s.active || u == null) continue;
            heads.add(u.avatar == null ? "" : u.avatar);
            if (withSignUps && (!paidPhase || s.selected)) {
                JsonObject r = Views.orderUser(store, u);
                r.addProperty("userIsCancleInPayedOrder", 0);
                robbers.add(r);
            }
        }
        j.add("orderRobUserHeadInfo", heads);
        j.add("orderRobUserDetailInfo", robbers);
        return j;
    }

    // ---------------------------------------------------------------- actions

    private static Call.Reply create(Call c) {
        int meetType = c.integer("orderMeetType", 0);
        if (meetType != 1 && meetType != 2) return Call.Reply.fail(400, "请选择约会方式");
        String theme = c.text("orderTheme");
        if (theme.isEmpty()) return Call.Reply.fail(400, "请选择约会主题");
        Store.DateOrder o = new Store.DateOrder();
        o.publisherId = c.user.id;
        o.meetType = meetType;
        o.orderType = c.integer("orderType", 0) == 1 ? 1 : 0;
        o.theme = theme;
        o.themeType = c.integer("orderThemeType", meetType);
        o.loverTalkNumber = String.valueOf(c.num("orderLoverTalkNumber", 0));
        o.addrCity = c.text("orderAddrCity").isEmpty() ? c.user.city : c.str("orderAddrCity");
        o.beginTime = c.str("orderBeginTime");
        o.endTime = c.str("orderEndTime");
        o.beginTs = millis(c.num("orderBeginTimestamp", 0));
        o.endTs = millis(c.num("orderEndTimestamp", 0));
        o.duration = (int) Call.parseLong(c.str("orderDuration"), 0);
        o.addr = c.str("orderAddr");
        o.addrDetail = c.str("orderAddrDetail");
        o.lat = c.str("orderAddrLatitude");
        o.lng = c.str("orderAddrLongitude");
        o.conditions = c.integer("orderConditions", 0);
        o.singlePrice = c.integer("orderSinglePrice", 0);
        o.totalPrice = c.integer("orderTotalPrice", 0);
        if (meetType == 1) {
            if (c.num("orderLoverTalkNumber", 0) <= 0) return Call.Reply.fail(400, "请选择爱心数量");
            if (o.conditions <= 0) o.conditions = 1;
        } else {
            if (o.beginTime == null || o.beginTime.isEmpty()) return Call.Reply.fail(400, "请选择约会时间");
            if (o.addr == null || o.addr.isEmpty()) return Call.Reply.fail(400, "请选择约会地点");
            if (o.conditions <= 0) return Call.Reply.fail(400, "请选择约会要求");
            if (o.singlePrice <= 0) return Call.Reply.fail(400, "请选择打赏金额");
        }
        Store.User chosen = null;
        if (o.orderType == 1) {
            chosen = c.store.user(c.num("selectUserId", -1));
            if (chosen == null) return Call.Reply.fail(404, "指定的女生不存在");
            if (chosen.id == c.user.id) return Call.Reply.fail(400, "不能指定自己");
            o.selectUserId = chosen.id;
            o.conditions = 1;
        }
        if (o.totalPrice <= 0) o.totalPrice = o.conditions * o.singlePrice;
        o.id = c.store.nextOrderId++;
        o.createTime = Store.now();
        setStatus(o, 1);
        if (chosen != null) {
            Store.SignUp s = new Store.SignUp();
            s.userId = chosen.id;
            s.time = o.createTime;
            o.signUps.put(s.userId, s);
            setStatus(o, 3);
        }
        c.store.orders.put(o.id, o);
        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.id);
        return Call.Reply.ok("发布成功", d);
    }

    private static Call.Reply cityOrders(Call c) {
        int meetType = c.integer("orderMeetType", 0);
        String city = c.str("userCity");
        List<Store.DateOrder> found = new ArrayList<>();
        for (Store.DateOrder o : c.store.orders.values()) {
            refresh(c.store, o);
            if (o.orderType != 0 || (o.status != 1 && o.status != 2)) continue;
            if (o.publisherId == c.user.id || c.store.user(o.publisherId) == null) continue;
            if (meetType != 0 && o.meetType != meetType) continue;
            if (o.meetType == 2 && !SocialActions.samePlace(city, o.addrCity)) continue;
            found.add(o);
        }
        return orderList(c, found);
    }

    private static Call.Reply myOrders(Call c) {
        int sex = c.integer("userSex", 0);
        if (sex != 1 && sex != 2) sex = c.user.sex;
        String filter = c.text("orderStatus");
        long wanted = Call.parseLong(filter, 0);
        List<Store.DateOrder> found = new ArrayList<>();
        for (Store.DateOrder o : c.store.orders.values()) {
            refresh(c.store, o);
            boolean mine;
            if (sex == 1) {
                mine = o.publisherId == c.user.id;
            } else {
                Store.SignUp s = o.signUps.get(c.user.id);
                mine = s != null && s.active;
            }
            if (!mine) continue;
            if (wanted > 0 && viewStatus(o, c.user.id) != wanted) continue;
            found.add(o);
        }
        return orderList(c, found);
    }

    private static Call.Reply orderList(Call c, List<Store.DateOrder> found) {
        found.sort(Comparator.comparingLong((Store.DateOrder o) -> o.createTime).thenComparingLong(o -> o.id).reversed());
        List<JsonObject> items = new ArrayList<>();
        for (Store.DateOrder o : Views.page(found, c.pageNumber(), c.pageSize())) {
            items.add(orderJson(c.store, o, c.user, o.publisherId == c.user.id));
        }
        JsonObject d = new JsonObject();
        d.add("orderList", Views.list(items));
        return Call.Reply.ok(d);
    }

    private static Call.Reply signUp(Call c) {
        Store.DateOrder o = find(c);
        if (o == null || c.store.user(o.publisherId) == null) return Call.Reply.fail(404, "约会不存在");
        if (o.publisherId == c.user.id) return Call.Reply.fail(400, "不能报名自己发布的约会");
        if (c.user.sex == 1) return Call.Reply.fail(403, "仅限女生报名");
        if (o.orderType != 0 || (o.status != 1 && o.status != 2)) return Call.Reply.fail(400, "该约会已不能报名");
        Store.SignUp s = o.signUps.get(c.user.id);
        if (s != null && s.active) return Call.Reply.ok("已报名");
        if (s != null && s.cancelCount >= 3) return Call.Reply.fail(403, "取消次数过多，不能再次报名");
        if (s == null) {
            s = new Store.SignUp();
            s.userId = c.user.id;
            o.signUps.put(s.userId, s);
        }
        s.active = true;
        s.time = Store.now();
        if (o.status == 1) setStatus(o, 2);
        return Call.Reply.ok("报名成功");
    }

    private static Call.Reply cancelSignUp(Call c) {
        Store.DateOrder o = find(c);
        if (o == null) return Call.Reply.fail(404, "约会不存在");
        Store.SignUp s = o.signUps.get(c.user.id);
        if (s == null || !s.active) return Call.Reply.fail(400, "您未报名该约会");
        if (s.selected && o.status >= 6 && o.status != 9 && o.status != 10) {
            return Call.Reply.fail(400, "约会已付款，不能取消");
        }
        s.active = false;
        s.agreed = false;
        s.selected = false;
        s.cancelCount++;
        if (o.orderType == 1) {
            if (o.status == 3 || o.status == 4) setStatus(o, 5);
        } else if (o.status == 2 && activeCount(o) == 0) {
            setStatus(o, 1);
        }
        return Call.Reply.ok("已取消报名");
    }

    /** The designated woman accepts (type 1, status 4) or refuses (type 2, status 10). */
    private static Call.Reply answer(Call c) {
        Store.DateOrder o = find(c);
        if (o == null) return Call.Reply.fail(404, "约会不存在");
        Store.SignUp s = o.signUps.get(c.user.id);
        if (o.orderType != 1 || s == null || !s.active) return Call.Reply.fail(403, "该约会未指定您");
        if (o.status != 3) return Call.Reply.fail(400, "该约会已处理");
        int type = c.integer("type", 0);
        if (type == 1) {
            s.agreed = true;
            setStatus(o, 4);
            return Call.Reply.ok("已同意");
        }
        if (type == 2) {
            s.refused = true;
            setStatus(o, 10);
            return Call.Reply.ok("已拒绝");
        }
        return Call.Reply.fail(400, "未知的操作");
    }

    private static Call.Reply detail(Call c) {
        Store.DateOrder o = find(c);
        if (o == null || (o.publisherId != c.user.id && !o.signUps.containsKey(c.user.id))) {
            return Call.Reply.fail(404, "约会不存在");
        }
        JsonObject d = new JsonObject();
        d.add("orderList", orderJson(c.store, o, c.user, true));
        return Call.Reply.ok(d);
    }

    private static Call.Reply cancel(Call c) {
        Store.DateOrder o = own(c);
        if (o == null) return Call.Reply.fail(404, "约会不存在");
        if (o.status >= 1 && o.status <= 4) {
            setStatus(o, 5);
            return Call.Reply.ok("约会已取消");
        }
        if (o.status == 6) {
            if (!c.store.aliBindings.containsKey(c.user.id)) return Call.Reply.fail(403, "请先绑定支付宝账户");
            setStatus(o, 5);
            MimiServer.log("order " + o.id + " cancelled after payment; 80% of " + o.payNo + " goes back to the bound Alipay account");
            return Call.Reply.ok("约会已取消，扣除20%服务费后退款");
        }
        return Call.Reply.fail(400, "当前状态不能取消");
    }

    /** Clock-in at the date; when every chosen woman has clocked in the order awaits his confirmation. */
    private static Call.Reply clockIn(Call c) {
        Store.DateOrder o = find(c);
        if (o == null) return Call.Reply.fail(404, "约会不存在");
        Store.SignUp s = o.signUps.get(c.user.id);
        boolean publisher = o.publisherId == c.user.id;
        if (!publisher && (s == null || !s.active || !s.selected)) return Call.Reply.fail(403, "您不是该约会的参与者");
        if (o.status == 6) return Call.Reply.fail(400, "约会尚未开始");
        if (o.status != 7) return Call.Reply.fail(400, "当前状态不能打卡");
        if (publisher ? o.publisherSigned : s.signed) return Call.Reply.fail(400, "您已打卡");
        if (publisher) {
            o.publisherSigned = true;
        } else {
            s.signed = true;
            s.signDistance = c.str("clockDistance");
        }
        boolean all = true;
        for (Store.SignUp x : o.signUps.values()) {
            if (x.active && x.selected && !x.signed) all = false;
        }
        if (all) setStatus(o, 11);
        return Call.Reply.ok("打卡成功");
    }

    private static Call.Reply pay(Call c) {
        Store.DateOrder o = own(c);
        if (o == null) return Call.Reply.fail(404, "约会不存在");
        if (o.meetType != 2) return Call.Reply.fail(400, "视频约会无需支付");
        if (o.status != 2 && o.status != 4) return Call.Reply.fail(400, "当前状态不能支付");
        String payway = c.text("payway");
        if (!payway.equals("1") && !payway.equals("2")) return Call.Reply.fail(400, "请选择支付方式");
        List<Long> chosen = new ArrayList<>();
        for (JsonElement e : c.array("selectUserIds")) {
            long id = Call.toLong(e, -1);
            Store.SignUp s = o.signUps.get(id);
            if (s == null || !s.active || (o.orderType == 1 && !s.agreed)) {
                return Call.Reply.fail(400, "所选女生未报名该约会");
            }
            if (!chosen.contains(id)) chosen.add(id);
        }
        if (chosen.isEmpty()) return Call.Reply.fail(400, "请先选择约会女生");
        if (chosen.size() > o.conditions) return Call.Reply.fail(400, "超出可选择范围");
        Store.Payment p = MoneyActions.newPayment(c.store, c.user, payway);
        p.kind = "date";
        p.dateOrderId = o.id;
        p.selected = chosen;
        p.subject = o.theme;
        p.amount = (double) o.singlePrice * chosen.size();
        return Call.Reply.ok(MoneyActions.payAnswer(p));
    }

    private static Call.Reply comment(Call c) {
        Store.DateOrder o = own(c);
        if (o == null) return Call.Reply.fail(404, "约会不存在");
        if (o.status != 8) return Call.Reply.fail(400, "约会完成后才能评价");
        long target = c.num("userId", -1);
        Store.SignUp s = o.signUps.get(target);
        Store.User u = c.store.user(target);
        if (s == null || !s.active || !s.selected || u == null) return Call.Reply.fail(404, "该女生未参与此约会");
        if (!o.commented.add(target)) return Call.Reply.fail(400, "已经评价过了");
        // the app's rating sheet sends 1 for good, 0 for bad
        long stars = Call.parseLong(c.str("userCommentType"), 0);
        if (stars >= 1) {
            u.positive++;
        } else {
            u.negative++;
        }
        String text = c.text("userComment").replace(",", "，");
        if (!text.isEmpty()) u.comment = u.comment == null || u.comment.isEmpty() ? text : u.comment + "," + text;
        return Call.Reply.ok("评价成功");
    }
}
