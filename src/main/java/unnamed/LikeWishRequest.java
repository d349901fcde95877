/*
 * Builds the wishLike request map for liking a friend's wish, signed over the wish id, then the
 * user id, then a fixed suffix.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 给好友的心愿点赞
 */
public class LikeWishRequest {

    public static Map<String, String> create(String userId, String wishId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(wishId.concat(userId).concat("showki"));
        params.put("cmd", "wishLike");
        params.put("user_id", userId);
        params.put("wish_id", wishId);
        params.put("verify", verify);
        return params;
    }
}
