/*
 * Part of a small working stand-in for the app's server (the real one is not available here).
 * One action request as the handlers see it: the signed-in user (from Access-Token), the request's
 * "data" object with lenient readers (the app sends numbers both as JSON numbers and as strings),
 * and the answer envelope {code, message, data}.
 */
package com.renvorix.mimi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Call {

    /** One (service, action) handler. */
    interface Action {
        Reply run(Call c);
    }

    final MimiServer server;
    final Store store;
    final Store.User user;
    /** the Access-Token the request came with */
    final String token;
    final JsonObject data;

    Call(MimiServer server, Store store, Store.User user, String token, JsonObject data) {
        this.server = server;
        this.store = store;
        this.user = user;
        this.token = token;
        this.data = data;
    }

    /** The value as text, or null when absent or JSON null. */
    String str(String key) {
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    /** The value as trimmed text, "" when absent. */
    String text(String key) {
        String s = str(key);
        return s == null ? "" : s.trim();
    }

    long num(String key, long def) {
        return toLong(data.get(key), def);
    }

    int integer(String key, int def) {
        return (int) toLong(data.get(key), def);
    }

    JsonArray array(String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    int pageNumber() {
        return Math.max(1, integer("pageNumber", 1));
    }

    int pageSize() {
        int size = integer("pageSize", 10);
        return size <= 0 ? 10 : size;
    }

    static long toLong(JsonElement e, long def) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsNumber().longValue();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        return parseLong(p.getAsString(), def);
    }

    /** Reads the leading number of a text such as "25", "175cm", "12.5", "12m"; def if none. */
    static long parseLong(String s, long def) {
        if (s == null) return def;
        s = s.trim();
        int i = 0;
        if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) i++;
        int start = i;
        while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
        if (i == start) return def;
        try {
            return (long) Double.parseDouble(s.substring(0, i));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Integer parseInteger(String s) {
        long v = parseLong(s, Long.MIN_VALUE);
        return v == Long.MIN_VALUE ? null : (int) v;
    }

    static final class Reply {
        final int code;
        final String message;
        final JsonElement data;

        private Reply(int code, String message, JsonElement data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        static Reply ok(JsonObject data) {
            return new Reply(200, "success", data == null ? new JsonObject() : data);
        }

        static Reply ok(String message) {
            return new Reply(200, message, new JsonObject());
        }

        static Reply ok(String message, JsonObject data) {
            return new Reply(200, message, data == null ? new JsonObject() : data);
        }

        static Reply fail(int code, String message) {
            return new Reply(code, message, null);
        }

        JsonObject envelope() {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("message", message);
            o.add("data", data);
            return o;
        }
    }
}
