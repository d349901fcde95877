/*
 * Builds the habitDetail request map for one habit; the optional token is both signed and sent, or
 * else left out of both.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 习惯详情（含签到日期）
 */
public class HabitDetailRequestBuilder {

    public static Map<String, String> create(String userId, String habitId, String token){
        Map<String, String> params = new HashMap<>();
        // A null or empty token adds nothing to the signed text and is left out of the map below,
        // so the signature and the params always agree. The order is user, token, habit, then a
        // suffix that differs from the other builders.
        String verify = RequestSigner.sign((userId.concat(TextUtils.isEmpty(token) ? "" : token).concat(habitId).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "habitDetail");
        params.put("user_id",   userId);
        if(!TextUtils.isEmpty(token))
            params.put("token", token);
        params.put("habit_id",  habitId);
        params.put("verify",    verify);
        return  params;
    }
}
