/*
 * Generic builders for commands whose only signed inputs are userId and, in the paged form, the
 * page and page size.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class UserCommandParams {

    /**
     * Signs userId plus the trailing literal only. cmd is not signed, so one user gets the same
     * verify value for every cmd.
     */
    public static Map<String, String> buildCommandParams(String cmd, String userId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat("showki"));
        params.put("cmd", cmd);
        params.put("user_id", userId);
        params.put("verify", verify);
        return params;
    }

    /**
     * Page size is fixed at 30 and the signed text is userId, page, "30", then the literal; userId
     * "3" with page 2 gives "3230" before the literal.
     */
    public static Map<String, String> buildPagedCommandParams(String cmd, String userId, int nextPage) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat(String.valueOf(nextPage)).concat("30").concat("showki"));
        params.put("cmd", cmd);
        params.put("user_id", userId);
        params.put("page", String.valueOf(nextPage));
        params.put("num", "30");
        params.put("verify", verify);
        return params;
    }
}
