/*
 * Part of a small working stand-in for the app's server (the real one is not available here).
 * Money: the product list (the server's own configuration), purchase orders and date-order
 * payments that stay unpaid (no payment notification reaches this machine; only code among the
 * tests pays one), heart and reward ledgers, Alipay bindings, withdrawals, and video calls
 * charged in hearts per minute.
 */
package com.renvorix.mimi.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers the money actions on the server. Purchases only create Store.Payment records and build
 * the answer for the pay SDK; nothing here marks a payment paid. Hearts for video calls move only
 * in charge, which is called from each heartbeat and from finishTalk. finishTalk also writes the
 * ledger lines for both users and moves a video date's order from status 7 to 8.
 */
final class MoneyActions {

    static final String USER = "UserService";
    static final String PRODUCT = "ProductService";

    static final long DAY = 24 * 60 * 60 * 1000L;

    /** The products this server sells: productType "1" hearts, "2" VIP. */
    static final class Product {
        final long id;
        final String type, name;
        final int price, hearts, vipDays;

        Product(long id, String type, String name, int price, int hearts, int vipDays) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.price = price;
            this.hearts = hearts;
            this.vipDays = vipDays;
        }
    }

    static final List<Product> PRODUCTS = List.of(
            new Product(1, "1", "60爱心", 6, 60, 0),
            new Product(2, "1", "300爱心", 30, 300, 0),
            new Product(3, "1", "680爱心", 68, 680, 0),
            new Product(4, "1", "1280爱心", 128, 1280, 0),
            new Product(5, "1", "3280爱心", 328, 3280, 0),
            new Product(11, "2", "月度会员", 45, 0, 30),
            new Product(12, "2", "季度会员", 108, 0, 90),
            new Product(13, "2", "年度会员", 365, 0, 365));

    private MoneyActions() {
    }

    static void register(MimiServer s) {
        s.onOpen(PRODUCT, "productList", c -> {
            String type = c.text("productType");
            List<JsonObject> items = new ArrayList<>();
            for (Product p : PRODUCTS) {
                if (!type.isEmpty() && !type.equals(p.type)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("productId", p.id);
                o.addProperty("productName", p.name);
                o.addProperty("productPrice", p.price);
                o.addProperty("productType", p.type);
                items.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("productList", Views.list(items));
            return Call.Reply.ok(d);
        });
        s.on(PRODUCT, "buyProductOrder", MoneyActions::buyProduct);
        s.on(USER, "userHeartDetail", MoneyActions::heartDetail);
        s.on(USER, "userExceptionalDetail", MoneyActions::rewardDetail);
        s.on(USER, "userAliQuery", c -> {
            Store.AliBinding b = c.store.aliBindings.get(c.user.id);
            if (b == null) return Call.Reply.fail(404, "未绑定支付宝账号");
            JsonObject d = new JsonObject();
            d.addProperty("aliAccount", b.account);
            d.addProperty("aliUserName", b.name);
            d.addProperty("aliUserMobile", b.mobile);
            return Call.Reply.ok(d);
        });
        s.on(USER, "userAliBind", c -> {
            Store.AliBinding b = new Store.AliBinding();
            b.account = c.text("aliAccount");
            b.name = c.text("aliUserName");
            b.mobile = c.text("aliMobile");
            if (b.account.isEmpty() || b.name.isEmpty()) return Call.Reply.fail(400, "请填写支付宝账号和姓名");
            c.store.aliBindings.put(c.user.id, b);
            return Call.Reply.ok("绑定成功");
        });
        s.on(USER, "withDraw", MoneyActions::withdraw);
        s.on(USER, "videoApply", c -> {
            Store.User target = c.store.user(c.num("userId", -1));
            if (target == null) return Call.Reply.fail(404, "用户不存在");
            if (target.id == c.user.id) return Call.Reply.fail(400, "不能邀请自己");
            c.store.videoApplies.add(new long[]{c.user.id, target.id, Store.now()});
            return Call.Reply.ok("视频邀请已发送");
        });
        s.on(USER, "userTalkStart", MoneyActions::talkStart);
        s.on(USER, "talkHeartBeat", MoneyActions::talkHeartBeat);
        s.on(USER, "userTalkFinish", c -> {
            Store.Talk t = c.store.talks.get(c.num("talkId", -1));
            if (t == null || (t.callerId != c.user.id && t.calleeId != c.user.id)) return Call.Reply.fail(404, "通话不存在");
            finishTalk(c.store, t);
            JsonObject d = new JsonObject();
            d.addProperty("talkId", t.id);
            d.addProperty("costHeart", String.valueOf(t.charged));
            d.addProperty("durationTime", duration(t));
            return Call.Reply.ok("通话结束", d);
        });
        s.on(USER, "userTalkHandUp", c -> {
            long peer = c.num("userId", -1);
            for (Store.Talk t : c.store.talks.values()) {
                if (!t.ended && involves(t, c.user.id) && involves(t, peer)) finishTalk(c.store, t);
            }
            return Call.Reply.ok("已挂断");
        });
        s.on(USER, "userTalkLog", MoneyActions::talkLog);
    }

    // ---------------------------------------------------------------- purchases

    private static Call.Reply buyProduct(Call c) {
        long id = c.num("productId", -1);
        Product product = null;
        for (Product p : PRODUCTS) {
            if (p.id == id) product = p;
        }
        if (product == null) return Call.Reply.fail(404, "商品不存在");
        String payway = c.text("payway");
        if (!payway.equals("1") && !payway.equals("2")) return Call.Reply.fail(400, "请选择支付方式");
        Store.Payment p = newPayment(c.store, c.user, payway);
        p.kind = product.hearts > 0 ? "hearts" : "vip";
        p.productId = product.id;
        p.subject = product.name;
        p.amount = product.price;
        p.hearts = product.hearts;
        p.vipDays = product.vipDays;
        return Call.Reply.ok(payAnswer(p));
    }

    static Store.Payment newPayment(Store store, Store.User u, String payway) {
        Store.Payment p = new Store.Payment();
        p.id = store.nextOrderId++;
        p.userId = u.id;
        p.payway = payway;
        p.createTime = Store.now();
        store.payments.put(p.id, p);
        store.lastPaymentId = p.id;
        return p;
    }

    /** What the app hands to the pay SDK: "1" Alipay (ProductBuyRes), "2" WeChat (ProdouctBuywChatRes). */
    static JsonObject payAnswer(Store.Payment p) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", p.id);
        String amount = String.format("%.2f", p.amount);
        if ("1".equals(p.payway)) {
            // The Alipay SDK is given an order string from the merchant's server that carries
            // app_id, method, biz_content and an RSA sign. This one has only three unsigned
            // fields, which Alipay would not accept as an order.
            d.addProperty("payStr", "out_trade_no=" + p.id + "&total_amount=" + amount + "&subject=" + p.subject);
        } else {
            String nonce = Store.randomHex(8);
            String time = String.valueOf(Store.now() / 1000);
            String prepay = "prepay" + p.id;
            d.addProperty("appId", System.getProperty("mimi.wxAppId", ""));
            d.addProperty("partnerId", "mimi-stand-in");
            d.addProperty("prepayId", prepay);
            d.addProperty("nonceStr", nonce);
            d.addProperty("timeStamp", time);
            d.addProperty("package", "Sign=WXPay");
            // With WeChat Pay, prepayId comes from WeChat's own order call, and sign is computed
            // with the merchant's key over the sorted request fields. Here prepayId is built from
            // the order id, partnerId is a fixed text, and sign is an unkeyed SHA-256 of four
            // values, so WeChat's check would not match.
            d.addProperty("sign", sha256(prepay + nonce + time + amount));
        }
        return d;
    }

    private static String sha256(String s) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- ledgers

    private static Call.Reply heartDetail(Call c) {
        int type = c.integer("loverChangeType", 0);
        List<Store.HeartEntry> found = new ArrayList<>();
        for (int i = c.store.heartLog.size() - 1; i >= 0; i--) {
            Store.HeartEntry e = c.store.heartLog.get(i);
            if (e.userId == c.user.id && (type == 0 || e.type == type)) found.add(e);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Store.HeartEntry e : Views.page(found, c.pageNumber(), c.pageSize())) {
            JsonObject o = new JsonObject();
            o.addProperty("loverChangeType", e.type);
            o.addProperty("loverChangeNumber", String.valueOf(e.number));
            o.addProperty("loverTotalNumber", String.valueOf(e.total));
            o.addProperty("loverSendUserId", String.valueOf(e.sendUserId));
            o.addProperty("loverReceiveUserId", String.valueOf(e.receiveUserId));
            o.addProperty("loverChangeTime", String.valueOf(e.time));
            items.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("heartDetail", Views.list(items));
        return Call.Reply.ok(d);
    }

    private static Call.Reply rewardDetail(Call c) {
        int type = c.integer("exceptionalChangeType", 0);
        List<Store.RewardEntry> found = new ArrayList<>();
        for (int i = c.store.rewardLog.size() - 1; i >= 0; i--) {
            Store.RewardEntry e = c.store.rewardLog.get(i);
            if (e.userId == c.user.id && (type == 0 || e.type == type)) found.add(e);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Store.RewardEntry e : Views.page(found, c.pageNumber(), c.pageSize())) {
            JsonObject o = new JsonObject();
            o.addProperty("exceptionalChangeType", e.type);
            o.addProperty("exceptionalChangeNumber", e.number);
            o.addProperty("exceptionalTotalNumber", e.total);
            o.addProperty("exceptionalReceiveUserId", e.receiveUserId);
            o.addProperty("exceptionalChangeTime", e.time);
            items.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("exceptionalDetail", Views.list(items));
        return Call.Reply.ok(d);
    }

    /** withDrawType 1: rewards (yuan), 2: hearts; needs an Alipay binding and the balance. */
    private static Call.Reply withdraw(Call c) {
        if (!c.store.aliBindings.containsKey(c.user.id)) return Call.Reply.fail(403, "请先绑定支付宝账号");
        long amount = Call.parseLong(c.str("withDrawMoney"), 0);
        if (amount <= 0) return Call.Reply.fail(400, "请输入提现数量");
        int type = c.integer("withDrawType", 0);
        if (type == 1) {
            if (c.user.reward < amount) return Call.Reply.fail(400, "可提现打赏不足");
            c.store.reward(c.user, 2, -amount, 0);
        } else if (type == 2) {
            if (c.user.heart < amount) return Call.Reply.fail(400, "可提现爱心不足");
            c.store.hearts(c.user, 4, -amount, c.user.id, 0);
        } else {
            return Call.Reply.fail(400, "未知的提现类型");
        }
        Store.Withdrawal w = new Store.Withdrawal();
        w.userId = c.user.id;
        w.type = type;
        w.amount = amount;
        w.time = Store.now();
        c.store.withdrawals.add(w);
        return Call.Reply.ok("提现已提交");
    }

    // ---------------------------------------------------------------- video calls

    static boolean involves(Store.Talk t, long userId) {
        return t.callerId == userId || t.calleeId == userId;
    }

    static int duration(Store.Talk t) {
        if (t.connectTime == 0) return 0;
        long end = t.ended ? t.end : Store.now();
        return (int) ((end - t.connectTime) / 1000);
    }

    /**
     * Starts a call: {userId: the peer, orderId: a video date's order or empty, talkType}. The man
     * pays (the caller when both or neither are men; the publisher on a video date): the peer's
     * price per minute for a chat, the order's hearts per minute for a date.
     */
    private static Call.Reply talkStart(Call c) {
        Store.User peer = c.store.user(c.num("userId", -1));
        if (peer == null) return Call.Reply.fail(404, "用户不存在");
        if (peer.id == c.user.id) return Call.Reply.fail(400, "不能和自己通话");
        long orderId = c.num("orderId", 0);
        Store.Talk t = new Store.Talk();
        t.callerId = c.user.id;
        t.calleeId = peer.id;
        Store.User payer;
        Store.User receiver;
        if (orderId > 0) {
            Store.DateOrder o = c.store.orders.get(orderId);
            if (o == null || o.meetType != 1) return Call.Reply.fail(404, "约会不存在");
            OrderActions.refresh(c.store, o);
            long woman = o.publisherId == c.user.id ? peer.id : c.user.id;
            Store.SignUp s = o.signUps.get(woman);
            if ((o.publisherId != c.user.id && o.publisherId != peer.id) || s == null || !s.active) {
                return Call.Reply.fail(403, "对方不是该约会的报名者");
            }
            if (o.status != 2 && o.status != 4 && o.status != 7) return Call.Reply.fail(400, "当前约会状态不能视频");
            payer = c.store.users.get(o.publisherId);
            receiver = c.store.users.get(woman);
            t.talkType = 2;
            t.orderId = o.id;
            t.price = (int) Call.parseLong(o.loverTalkNumber, 0);
            s.selected = true;
            OrderActions.setStatus(o, 7);
        } else {
            boolean meMale = c.user.sex == 1;
            boolean peerMale = peer.sex == 1;
            payer = meMale == peerMale ? c.user : (meMale ? c.user : peer);
            receiver = payer == c.user ? peer : c.user;
            t.talkType = 1;
            t.price = receiver.talkPrice;
        }
        if (payer.heart < t.price) return Call.Reply.fail(400, "爱心不足，请先充值");
        for (Store.Talk old : c.store.talks.values()) {
            if (!old.ended && involves(old, c.user.id) && involves(old, peer.id)) finishTalk(c.store, old);
        }
        t.id = c.store.nextTalkId++;
        t.payerId = payer.id;
        t.receiverId = receiver.id;
        t.start = Store.now();
        c.store.talks.put(t.id, t);
        JsonObject d = new JsonObject();
        d.addProperty("talkId", t.id);
        return Call.Reply.ok(d);
    }

    /** Each heartbeat charges the minutes begun since the first one; the answer is the caller's hearts. */
    private static Call.Reply talkHeartBeat(Call c) {
        Store.Talk t = c.store.talks.get(c.num("talkId", -1));
        if (t == null || !involves(t, c.user.id)) return Call.Reply.fail(404, "通话不存在");
        if (t.ended) return Call.Reply.fail(400, "通话已结束");
        if (t.connectTime == 0) t.connectTime = Store.now();
        if (!charge(c.store, t)) {
            finishTalk(c.store, t);
            return Call.Reply.fail(400, "爱心不足，通话已结束");
        }
        JsonObject d = new JsonObject();
        d.addProperty("heartNumber", String.valueOf(c.user.heart));
        return Call.Reply.ok(d);
    }

    /** Moves the hearts due for the minutes begun; false when the payer cannot pay them. */
    private static boolean charge(Store store, Store.Talk t) {
        if (t.connectTime == 0) return true;
        Store.User payer = store.users.get(t.payerId);
        Store.User receiver = store.users.get(t.receiverId);
        long minutes = (Store.now() - t.connectTime) / 60000 + 1;
        long due = minutes * t.price - t.charged;
        if (due <= 0) return true;
        if (payer.heart < due) {
            long affordable = t.price > 0 ? payer.heart / t.price * t.price : 0;
            payer.heart -= affordable;
            receiver.heart += affordable;
            t.charged += affordable;
            return false;
        }
        payer.heart -= due;
        receiver.heart += due;
        t.charged += due;
        return true;
    }

    static void finishTalk(Store store, Store.Talk t) {
        if (t.ended) return;
        charge(store, t);
        t.ended = true;
        t.end = Store.now();
        Store.User payer = store.users.get(t.payerId);
        Store.User receiver = store.users.get(t.receiverId);
        int type = t.talkType == 2 ? 10 : 11;
        if (t.charged > 0) {
            store.heartLine(payer, type, -t.charged, payer.id, receiver.id);
            store.heartLine(receiver, type, t.charged, payer.id, receiver.id);
        }
        t.payerTotal = payer.heart;
        t.receiverTotal = receiver.heart;
        if (t.talkType == 2) {
            Store.DateOrder o = store.orders.get(t.orderId);
            if (o != null && o.status == 7 && t.connectTime > 0) OrderActions.setStatus(o, 8);
        }
    }

    private static Call.Reply talkLog(Call c) {
        List<Store.Talk> found = new ArrayList<>();
        List<Store.Talk> all = new ArrayList<>(c.store.talks.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Talk t = all.get(i);
            if (t.ended && involves(t, c.user.id)) found.add(t);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Store.Talk t : Views.page(found, c.pageNumber(), c.pageSize())) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", t.callerId == c.user.id ? t.calleeId : t.callerId);
            o.addProperty("talkId", t.id);
            o.addProperty("talkType", t.talkType);
            o.addProperty("totalHeart", String.valueOf(t.payerId == c.user.id ? t.payerTotal : t.receiverTotal));
            o.addProperty("durationTime", duration(t));
            o.addProperty("costHeart", String.valueOf(t.charged));
            o.addProperty("createTime", t.start);
            items.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("talkLog", Views.list(items));
        return Call.Reply.ok(d);
    }
}
