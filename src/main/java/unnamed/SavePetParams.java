/*
 * Builds the request with cmd "savaPet", user_id and a verify value signed over userId plus the
 * trailing literal.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SavePetParams {

    public static Map<String, String> buildSavePetParams(String userId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId
                .concat("showki"));
        params.put("cmd", "savaPet");
        params.put("user_id", userId);
        params.put("verify", verify);
        return params;
    }
}
