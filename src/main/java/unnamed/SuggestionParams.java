/*
 * Builds the Suggestion request with type fixed at "2". That literal is signed right after userId
 * and before content, so the signed "2" and the map's "2" must change together.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SuggestionParams {

    public static Map<String, String> buildSuggestionParams(String userId, String content) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat("2").concat(content).concat("showki"));
        params.put("cmd", "Suggestion");
        params.put("user_id", userId);
        params.put("content", content);
        params.put("type", "2");
        params.put("verify", verify);
        return params;
    }
}
