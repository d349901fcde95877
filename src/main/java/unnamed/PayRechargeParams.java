/*
 * Builds the payRecharge request, with verify signed over userId, type as decimal text, price and
 * the trailing literal. For userId "5", type 1 and price "9.9", the signed text begins "519.9".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PayRechargeParams {

    public static Map<String, String> buildPayRechargeParams(String userId, String price, int type) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId
                .concat(String.valueOf(type))
                .concat(price)
                .concat("showki"));
        params.put("cmd", "payRecharge");
        params.put("user_id", userId);
        params.put("price", price);
        params.put("type", String.valueOf(type));
        params.put("verify", verify);
        return params;
    }
}
