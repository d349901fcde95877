/*
 * Builds the habitSign parameter map; the signed string is userId, token, percent, habitId and
 * "YOUR_SIGN_SALT", joined without separators.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到
 */
public class HabitSignRequest {

    public static Map<String, String> buildParams(String userId, String habitId, String token, int percent){
        Map<String, String> params = new HashMap<>();
        // percent is signed and sent as its decimal text, so 80 becomes "80". An empty token adds
        // nothing here, and the token key is then omitted.
        String verify = RequestSigner.sign((userId.concat(TextUtils.isEmpty(token) ? "" : token).concat(String.valueOf(percent)).concat(habitId).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "habitSign");
        params.put("user_id",   userId);
        if(!TextUtils.isEmpty(token))
            params.put("token", token);
        params.put("percent",   String.valueOf(percent));
        params.put("habit_id",  habitId);
        params.put("verify",    verify);
        return  params;
    }
}
