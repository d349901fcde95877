/*
 * Builds the readMessage request. The message id is sent under the key "id" and signed directly
 * after userId, so userId "4" and messageId "12" give signed text starting "412".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ReadMessageParams {

    public static Map<String, String> buildReadMessageParams(String userId, String messageId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat(messageId).concat("showki"));
        params.put("cmd", "readMessage");
        params.put("user_id", userId);
        params.put("id", messageId);
        params.put("verify", verify);
        return params;
    }
}
