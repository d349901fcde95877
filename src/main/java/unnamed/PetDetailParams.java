/*
 * Builds the petDetail request for the caller's own pet or, when otherId is non-empty, for another
 * user's. An empty or null otherId is left out of both the signed text and the map, so the two
 * stay consistent.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PetDetailParams {

    public static Map<String, String> buildPetDetailParams(String userId, String otherId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat(TextUtils.isEmpty(otherId) ? "" : otherId).concat("showki"));
        params.put("cmd", "petDetail");
        params.put("user_id", userId);
        if (!TextUtils.isEmpty(otherId)) {
            params.put("other_id", otherId);
        }
        params.put("verify", verify);
        return params;
    }
}
