/*
 * Builds the habitSelect parameter map, signing userId, token and habitId, followed by
 * "YOUR_SIGN_SALT", in that order through RequestSigner.sign.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class HabitSelectRequest {



    public static Map<String, String> buildParams(String userId, String habitId, String token){
        Map<String, String> params = new HashMap<>();
        // A null or empty token adds "" to the signed string and is left out of the map, so the
        // signature and the sent keys agree.
        String verify = RequestSigner.sign((userId.concat(TextUtils.isEmpty(token) ? "" : token).concat(habitId).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "habitSelect");
        params.put("user_id",   userId);
        if(!TextUtils.isEmpty(token))
            params.put("token", token);
        params.put("habit",     habitId);
        params.put("verify",    verify);
        return  params;
    }
}
