/*
 * Builds the transactionList request map for one page of 30 transactions of a given type.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TransactionPagedParams {

    public static Map<String, String> buildTransactionPagedParams(String userId, int type, int page) {
        Map<String, String> params = new HashMap<>();
        // The type is sent but is not part of the signed text, which is user id, page, "30" and
        // the suffix.
        String verify = RequestSigner.sign(userId.concat(String.valueOf(page)).concat("30").concat("showki"));
        params.put("cmd", "transactionList");
        params.put("user_id", userId);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("num", "30");
        params.put("verify", verify);
        return params;
    }
}
