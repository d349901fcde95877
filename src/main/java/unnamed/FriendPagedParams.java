/*
 * Builds the request map for a paged command that may target a friend. Verify is
 * RequestSigner.sign over userId, page, the fixed size "30", the optional friendId and a trailing
 * literal, in that order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FriendPagedParams {

    public static Map<String, String> buildFriendPagedParams(String cmd, String userId, String friendId, int nextPage) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat(String.valueOf(nextPage)).concat("30")
                .concat(TextUtils.isEmpty(friendId) ? "" : friendId)
                .concat("showki"));
        params.put("cmd", cmd);
        params.put("user_id", userId);
        params.put("page", String.valueOf(nextPage));
        params.put("num", "30");
        // friend_id is sent only when non-empty, which matches the empty string signed in its
        // place.
        if (!TextUtils.isEmpty(friendId)) {
            params.put("friend_id", friendId);
        }
        params.put("verify", verify);
        return params;
    }
}
