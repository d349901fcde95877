/*
 * Builds the habitPk parameter map: userId, then otherId, then the literal "YOUR_SIGN_SALT" go
 * through RequestSigner.sign, and the result is sent as verify.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**PK
 */
public class HabitPkRequest {

    public static Map<String, String> buildParams(String userId, String otherId){
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign((userId.concat(otherId).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "habitPk");
        params.put("user_id",   userId);
        params.put("other_id",  otherId);
        params.put("verify",    verify);
        return  params;
    }
}
