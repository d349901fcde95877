/*
 * Builds the register request from phone, password, verification code and an optional invite code.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterParams {

    public static Map<String, String> buildRegisterParams(String phone, String password, String code, String inviteCode) {
        Map<String, String> params = new HashMap<>();
        // The signed order is phone, password, invite code, then code. An empty or null inviteCode
        // adds nothing here, and the check below also leaves invite_code out of the map.
        String verify = RequestSigner.sign(phone.concat(password)
                .concat(TextUtils.isEmpty(inviteCode) ? "" : inviteCode)
                .concat(code).concat("showki"));
        params.put("cmd", "register");
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invite_code", inviteCode);
        }
        params.put("verify", verify);
        return params;
    }
}
