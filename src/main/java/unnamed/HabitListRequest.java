/*
 * Builds the habitList request map for one habit type and page; the optional token is signed and
 * sent only when it is not empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 可选习惯列表（按标签分组）
 */
public class HabitListRequest {

    public static Map<String, String> buildParams(String userId, int type, int page, String token){
        Map<String, String> params = new HashMap<>();
        // The values are joined with no separators. For example, user "u" with no token, type 2
        // and page 1 signs "u21" plus the suffix, and with token "t" it signs "ut21" plus the
        // suffix.
        String verify = RequestSigner.sign((userId.concat(TextUtils.isEmpty(token) ? "" : token).concat(String.valueOf(type)).concat(String.valueOf(page)).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "habitList");
        params.put("user_id",   userId);
        if(!TextUtils.isEmpty(token))
            params.put("token", token);
        params.put("type",      String.valueOf(type));
        params.put("page",      String.valueOf(page));
        params.put("verify",    verify);
        return  params;
    }
}
