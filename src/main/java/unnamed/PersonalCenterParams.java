/*
 * Builds the PersonalCenter request from user_id and a verify value signed over userId plus the
 * trailing literal; a null userId throws NullPointerException at concat.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PersonalCenterParams {

    public static Map<String, String> buildPersonalCenterParams(String userId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId
                .concat("showki"));
        params.put("cmd", "PersonalCenter");
        params.put("user_id", userId);
        params.put("verify", verify);
        return params;
    }
}
