/*
 * Builds the giveShine request map that sends an amount of shine to a friend, with a verify value
 * over the same values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 给好友的生命树打赏阳光
 */
public class GiveShineRequest {

    public static Map<String, String> buildParams(String userId, String friendId, int shine) {
        Map<String, String> params = new HashMap<>();
        // The amount becomes decimal text both here and in the shine param, so they always match;
        // for example, 50 is signed and sent as "50".
        String verify = RequestSigner.sign(userId
                .concat(friendId)
                .concat(String.valueOf(shine))
                .concat("showki"));
        params.put("cmd", "giveShine");
        params.put("user_id", userId);
        params.put("other_id", friendId);
        params.put("shine", String.valueOf(shine));
        params.put("verify", verify);
        return params;
    }
}
