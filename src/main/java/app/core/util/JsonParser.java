/*
 * Deserialises JSON into a given class with one shared Gson instance, built once in lenient mode
 * so slightly malformed JSON is accepted.
 */
package app.core.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonParser {

    private static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.setLenient();
        gson = builder.create();
    }

    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        return gson.fromJson(jsonString, clazz);
    }

}
