/*
 * Builds the LoginTime parameter map, whose verify is RequestSigner.sign over userId followed by
 * "YOUR_SIGN_SALT"; userId must be non-null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LoginTimeRequest {



    public static Map<String, String> buildParams(String userId){
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign((userId.concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "LoginTime");
        params.put("user_id",   userId);
        params.put("verify",    verify);
        return  params;
    }
}
