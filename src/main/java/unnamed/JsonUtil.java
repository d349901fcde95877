package unnamed;

/**
 * Json解析与编码
 */
public class JsonUtil
{
    private static JsonCodec parser = new JsonCodec();
    private static JsonCodecBuilder encoder = new JsonCodecBuilder();

    public static <T> T fromJson(String json, Class<T> classz)
    {
        return parser.fromJson(json, classz);
    }

    public static String toJson(Object src)
    {
        // Options are applied to the shared builder and a new codec is built on every call.
        encoder.applyOptions();
        return encoder.build().toJson(src);
    }
}
