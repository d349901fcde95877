/*
 * Builds the updatePassword request. Verify signs phone, password, then code, so password comes
 * before code in the signed text, and any signature check must follow that order, not the argument
 * order.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordParams {

    public static Map<String, String> buildUpdatePasswordParams(String phone, String code, String password) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(phone.concat(password).concat(code).concat("showki"));
        params.put("cmd", "updatePassword");
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        params.put("verify", verify);
        return params;
    }
}
