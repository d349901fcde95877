/*
 * Builds the payInfo request. The signed text takes wishId, userId, type, price and content, then
 * the trailing literal, an order unlike the argument list, and reordering it changes verify. Each
 * String argument must be non-null, since concat throws NullPointerException on null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PayInfoParams {

    public static Map<String, String> buildPayInfoParams(String userId, String price, int type, String wishId, String content) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(wishId
                .concat(userId)
                .concat(String.valueOf(type))
                .concat(price)
                .concat(content)
                .concat("showki"));
        params.put("cmd", "payInfo");
        params.put("user_id", userId);
        params.put("price", price);
        params.put("type", String.valueOf(type));
        params.put("wish_id", wishId);
        params.put("content", content);
        params.put("verify", verify);
        return params;
    }
}
