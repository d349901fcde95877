/*
 * Builds the SearchFriend request, where type decides which key carries the search content.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SearchFriendParams {
    public static Map<String, String> buildSearchFriendParams(int type, String userId, String content) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat(String.valueOf(type)).concat(content).concat("showki"));
        params.put("cmd", "SearchFriend");
        params.put("type", String.valueOf(type));
        params.put("user_id", userId);
        // Only type 0 sends content as nick_name; every other value, negatives included, sends it
        // as phone. The signed text includes content whichever key is used.
        if (type == 0) {
            params.put("nick_name", content);
        } else {
            params.put("phone", content);
        }
        params.put("verify", verify);
        return params;
    }
}
