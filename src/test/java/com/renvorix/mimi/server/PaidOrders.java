package com.renvorix.mimi.server;

/**
 * For tests only: what a payment notification would do. The stand-in server itself leaves every
 * purchase and payment unpaid, and no request to it can change that.
 */
public final class PaidOrders {

    private PaidOrders() {
    }

    /**
     * Marks a purchase order paid (hearts or VIP are granted then) or, given a date order's id, its
     * latest unpaid payment (the date order moves to paid); once.
     */
    public static void markPaid(MimiServer server, long orderId) {
        Store store = server.store;
        synchronized (store) {
            Store.Payment p = store.payments.get(orderId);
            if (p == null && store.orders.containsKey(orderId)) {
                for (Store.Payment q : store.payments.values()) {
                    if (q.dateOrderId == orderId && !q.paid) p = q;
                }
            }
            if (p == null) throw new IllegalArgumentException("no purchase or payment order " + orderId);
            if (p.paid) return;
            p.paid = true;
            Store.User u = store.users.get(p.userId);
            switch (p.kind) {
                case "hearts":
                    store.hearts(u, 1, p.hearts, 0, u.id);
                    break;
                case "vip":
                    store.refreshVip(u);
                    u.vipExpireTime = Math.max(Store.now(), u.vipExpireTime) + p.vipDays * MoneyActions.DAY;
                    u.userType = 1;
                    break;
                case "date":
                    OrderActions.paid(store, p);
                    break;
                default:
                    break;
            }
            MimiServer.log("order " + p.id + " paid (" + p.kind + ", user " + p.userId + ")");
        }
    }

    /** The id of the purchase or payment order created last (the one markPaid takes), -1 if none. */
    public static long lastPayOrderId(MimiServer server) {
        synchronized (server.store) {
            return server.store.lastPaymentId;
        }
    }
}
