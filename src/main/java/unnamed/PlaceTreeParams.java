/*
 * Builds the PlaceTree request, with verify signed over userId, type, number and friendId in that
 * order.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PlaceTreeParams {

    public static Map<String, String> buildPlaceTreeParams(String userId, String friendId, int number, boolean free) {
        Map<String, String> params = new HashMap<>();
        // free maps to type "1" and otherwise to "2", and the same string is both signed and sent;
        // free=true with number 3 signs userId+"13"+friendId.
        String type = free ? "1" : "2";
        String verify = RequestSigner.sign(userId.concat(type).concat(String.valueOf(number)).concat(friendId).concat("showki"));
        params.put("cmd", "PlaceTree");
        params.put("user_id", userId);
        params.put("friend", friendId);
        params.put("number", String.valueOf(number));
        params.put("type", type);
        params.put("verify", verify);
        return params;
    }
}
