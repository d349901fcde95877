/*
 * Builds the userInfo request, with verify signed over userId plus the trailing literal; a null
 * userId throws NullPointerException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class UserInfoParams {

    public static Map<String, String> buildUserInfoParams(String userId) {
        Map<String, String> params = new HashMap<>();
        String verifyStr = RequestSigner.sign(userId.concat("showki"));
        params.put("cmd", "userInfo");
        params.put("user_id", userId);
        params.put("verify", verifyStr);
        return params;
    }
}
