/*
 * Builds the request maps for the addFriend and agreeFriend commands. Each map's verify field is
 * RequestSigner.sign over the same ids (plus the type for addFriend), concatenated in the order
 * shown with a fixed suffix. Any change to a signed field has to be made both in the map and in
 * the signed string.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 加好友；type 是来源（1 搜索，3 PK）
 */
public class AddFriendParams {

    public static Map<String, String> buildAddFriendParams(String userId, String friendId, int type) {
        Map<String, String> params = new HashMap<>();
        // Example: userId "12", friendId "34" and type 1 sign "12341showki". A null userId or
        // friendId throws NullPointerException from concat.
        String verify = RequestSigner.sign(userId.concat(friendId).concat(String.valueOf(type)).concat("showki"));
        params.put("cmd", "addFriend");
        params.put("user_id", userId);
        params.put("friend_id", friendId);
        params.put("type", String.valueOf(type));
        params.put("verify", verify);
        return params;
    }

    /**
     * 同意好友请求（新的好友）：friendId 是发出请求的人
     */
    public static Map<String, String> buildAddFriendParams(String userId, String friendId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat(friendId).concat("showki"));
        params.put("cmd", "agreeFriend");
        params.put("user_id", userId);
        params.put("friend_id", friendId);
        params.put("verify", verify);
        return params;
    }
}
