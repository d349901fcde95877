/*
 * Builds the petFeed request map from the user id, with verify set to the MD5 hex of the user id
 * followed by a fixed suffix.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 喂养（领养）第一阶段的虫宠
 */
public class FeedPetParams {

    public static Map<String, String> buildFeedPetParams(String userId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId
                .concat("showki"));
        params.put("cmd", "petFeed");
        params.put("user_id", userId);
        params.put("verify", verify);
        return params;
    }
}
