/*
 * Builds the verificationCode request for a code tied to phone.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class VerificationCodeParams {

    public static Map<String, String> buildVerificationCodeParams(int type, String phone, String userId) {
        Map<String, String> params = new HashMap<>();
        // For type 3 only the user id is signed
        String verify = RequestSigner.sign(3 == type ? userId : "".concat(String.valueOf(type)).concat(phone).concat("showki"));
        params.put("cmd", "verificationCode");
        params.put("phone", phone);
        params.put("type", String.valueOf(type));
        // user_id is sent only for type 3. For any other type, userId is ignored and verify signs
        // type, phone and the literal, so type 1 signs "1" followed by phone. For type 3 the
        // literal is not appended.
        if (type == 3) {
            params.put("user_id", userId);
        }
        params.put("verify", verify);
        return params;
    }
}
