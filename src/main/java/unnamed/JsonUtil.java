/*
 * Keeps one Gson for decoding and one builder for encoding; toJson turns off HTML escaping, so
 * characters such as < and = stay literal in the output.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Json解析与编码
 */
public class JsonUtil
{
    private static Gson parser = new Gson();
    private static GsonBuilder encoder = new GsonBuilder();

    public static <T> T fromJson(String json, Class<T> classz)
    {
        return parser.fromJson(json, classz);
    }

    public static String toJson(Object src)
    {
        encoder.disableHtmlEscaping();
        // A new Gson is built from the builder on every call.
        return encoder.create().toJson(src);
    }
}
