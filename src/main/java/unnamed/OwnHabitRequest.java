/*
 * Builds the ownHabit parameter map, signing userId, token and "YOUR_SIGN_SALT". A null or empty
 * token adds "" to the signature and is not sent.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回习惯列表信息
 */
public class OwnHabitRequest {



    public static Map<String, String> buildParams(String userId, String token){
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign((userId.concat(TextUtils.isEmpty(token) ? "" : token).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "ownHabit");
        params.put("user_id",   userId);
        if(!TextUtils.isEmpty(token))
            params.put("token", token);
        params.put("verify",    verify);
        return  params;
    }
}
