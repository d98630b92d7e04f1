package cn.v6.garnetro.v6library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a field that the server sends as an object, or as something else ("", [] ...) when it
 * has no value: then the given empty instance is used.
 */
public class JsonObjectDeserializer<T> implements JsonDeserializer<T> {

    private static final Gson GSON = new Gson();
    private final T emptyValue;

    public JsonObjectDeserializer(T emptyValue) {
        this.emptyValue = emptyValue;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return emptyValue;
        }
        return GSON.fromJson(json, typeOfT);
    }
}
