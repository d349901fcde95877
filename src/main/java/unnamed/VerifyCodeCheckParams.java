/*
 * Builds the checkVerificationCode request from a phone and the code sent to it, with verify over
 * phone, code and a fixed suffix.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeCheckParams {

    public static Map<String, String> buildVerifyCodeCheckParams(String phone, String code) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(phone.concat(code).concat("showki"));
        params.put("cmd", "checkVerificationCode");
        params.put("phone", phone);
        params.put("code", code);
        params.put("verify", verify);
        return params;
    }
}
