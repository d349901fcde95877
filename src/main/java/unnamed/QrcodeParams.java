/*
 * Builds the Qrcode request keyed by phone, not by user id, with verify signed over phone plus the
 * trailing literal.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class QrcodeParams {

    public static Map<String, String> buildQrcodeParams(String phone) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(phone
                .concat("showki"));
        params.put("cmd", "Qrcode");
        params.put("phone", phone);
        params.put("verify", verify);
        return params;
    }
}
