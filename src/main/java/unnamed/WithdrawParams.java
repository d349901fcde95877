/*
 * Builds the withdraw request map that takes an amount out to an account of the given type.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class WithdrawParams {

    public static Map<String, String> buildWithdrawParams(String userId, int type, String price, String account) {
        Map<String, String> params = new HashMap<>();
        // The price is signed and sent exactly as the caller wrote it, so "10" and "10.00" sign
        // differently; account is sent but not signed.
        String verify = RequestSigner.sign(userId
                .concat(String.valueOf(type))
                .concat(price)
                .concat("showki"));
        params.put("cmd", "withdraw");
        params.put("user_id", userId);
        params.put("type", String.valueOf(type));
        params.put("price", price);
        params.put("account", account);
        params.put("verify", verify);
        return params;
    }
}
