// Stand-in back-end helper: builds the JSON answers ({flag, content}) of the stand-in server with Gson.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

final class J {

    private J() {
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(el(x));
        }
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            return a((Collection<?>) v);
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), el(e.getValue()));
            }
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject ok(Object content) {
        return o("flag", "001", "content", content);
    }

    /** An error answer: the app shows content as the message. */
    static JsonObject fail(String flag, String message) {
        return o("flag", flag, "content", message);
    }

    /** The error answer for a request of no signed-in user (203), or of a signed-in user without what it names (105). */
    static JsonObject fail(State.User u, String missing) {
        return u == null ? fail("203", "请先登录") : fail("105", missing);
    }

    static JsonObject parse(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
