/*
 * Builds the habitTarget parameter map by joining the target strings with commas, then signing
 * userId, token, the joined targets, habitId and "YOUR_SIGN_SALT".
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**目标
 */
public class HabitTargetRequest {


    public static Map<String, String> buildParams(String userId, String habitId, String[] targets, String token){
        // A comma follows every element but the last: {"a","b","c"} becomes "a,b,c", one element
        // gives no comma, and an empty array gives "". A null array throws NullPointerException.
        StringBuilder targetStr = new StringBuilder();
        for (int i=0;  i<targets.length; i++){
            targetStr.append(targets[i]);
            if(i < targets.length-1)
                targetStr.append(",");
        }
        Map<String, String> params = new HashMap<>();
        // The same joined text is both signed and sent as target, so both must come from
        // targetStr.
        String verify = RequestSigner.sign((userId.concat(TextUtils.isEmpty(token) ? "" : token).concat(targetStr.toString()).concat(habitId).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "habitTarget");
        params.put("user_id",   userId);
        if(!TextUtils.isEmpty(token))
            params.put("token", token);
        params.put("target",    targetStr.toString());
        params.put("habit_id",  habitId);
        params.put("verify",    verify);
        return  params;
    }
}
