/*
 * Builds the ownTree parameter map with an optional other_id, signing userId, then otherId, then
 * "YOUR_SIGN_SALT"; userId must be non-null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 树详情
 */
public class OwnTreeRequest {


    public static Map<String, String> buildParams(String userId, String otherId){
        Map<String, String> params = new HashMap<>();
        // A null or empty otherId contributes "" and is left out of the map, so the signature
        // matches the keys sent.
        String verify = RequestSigner.sign((userId.concat(TextUtils.isEmpty(otherId) ? "" : otherId).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "ownTree");
        params.put("user_id",   userId);
        if(!TextUtils.isEmpty(otherId))
            params.put("other_id",  otherId);
        params.put("verify",    verify);
        return  params;
    }
}
