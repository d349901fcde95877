/*
 * Builds the wishDetail request map for a friend's wish. The signed text starts with the wish id,
 * then the user and friend ids.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友心愿详情
 */
public class WishDetailRequest {

    public static Map<String, String> create(String userId, String friendId, String wishId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(wishId.concat(userId).concat(friendId).concat("showki"));
        params.put("cmd", "wishDetail");
        params.put("user_id", userId);
        params.put("friend_id", friendId);
        params.put("wish_id", wishId);
        params.put("verify", verify);
        return params;
    }
}
