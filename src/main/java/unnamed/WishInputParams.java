/*
 * Builds the wishInput request. Verify signs wishId before userId, the reverse of the argument
 * order, followed by the trailing literal.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class WishInputParams {

    public static Map<String, String> buildWishInputParams(String userId, String wishId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(wishId.concat(userId).concat("showki"));
        params.put("cmd", "wishInput");
        params.put("user_id", userId);
        params.put("wish_id", wishId);
        params.put("verify", verify);
        return params;
    }
}
