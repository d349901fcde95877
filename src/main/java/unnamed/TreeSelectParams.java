/*
 * Builds the treeSelect request naming the chosen tree. Verify signs userId followed directly by
 * tree, so neither may be null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TreeSelectParams {

    public static Map<String, String> buildTreeSelectParams(String userId, String tree) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat(tree).concat("showki"));
        params.put("cmd", "treeSelect");
        params.put("user_id", userId);
        params.put("tree", tree);
        params.put("verify", verify);
        return params;
    }
}
