/*
 * Builds the map for any paged command: cmd, user_id, page, num fixed at 30, and verify. Verify
 * signs userId, page, "30" and the trailing literal, so userId "7" with page 2 gives signed text
 * starting "7230".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PagedRequestParams {

    public static Map<String, String> buildPagedRequestParams(String cmd, String userId, int nextPage) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId
                .concat(String.valueOf(nextPage))
                .concat("30")
                .concat("showki"));
        params.put("cmd", cmd);
        params.put("user_id", userId);
        params.put("page", String.valueOf(nextPage));
        params.put("num", "30");
        params.put("verify", verify);
        return params;
    }
}
