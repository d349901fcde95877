/*
 * Builds the TreeInfo request with num fixed at 30 and no page; verify signs userId, then "30",
 * then the trailing literal.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TreeInfoParams {

    public static Map<String, String> buildTreeInfoParams(String userId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat("30").concat("showki"));
        params.put("cmd", "TreeInfo");
        params.put("user_id", userId);
        params.put("num", "30");
        params.put("verify", verify);
        return params;
    }
}
