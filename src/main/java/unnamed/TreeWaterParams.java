/*
 * Builds the treeWater request for watering another user's tree; friendId is sent as other_id.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TreeWaterParams {

    public static Map<String, String> buildTreeWaterParams(String userId, String friendId, int waterType, String content) {
        Map<String, String> params = new HashMap<>();
        // The signed order is userId, waterType, friendId, then optional content. friendId is
        // concatenated without a guard and must be non-null. Empty or null content is signed as
        // nothing and left out of the map.
        String verify = RequestSigner.sign(userId
                .concat(String.valueOf(waterType))
                .concat(friendId)
                .concat(TextUtils.isEmpty(content) ? "" : content)
                .concat("showki"));
        params.put("cmd", "treeWater");
        params.put("user_id", userId);
        params.put("other_id", friendId);
        params.put("type", String.valueOf(waterType));
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("verify", verify);
        return params;
    }
}
