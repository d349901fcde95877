/*
 * Builds the goodsClassify request: the user id, and verify as the MD5 hex of the user id followed
 * by a fixed suffix.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class GoodsClassifyParams {

    public static Map<String, String> buildGoodsClassifyParams(String userId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId.concat("showki"));
        params.put("cmd", "goodsClassify");
        params.put("user_id", userId);
        params.put("verify", verify);
        return params;
    }
}
