/*
 * Builds the petList request map for one page of the backpack, always 30 items per page.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 背包中的虫宠列表（分页）
 */
public class PetListParams {

    public static Map<String, String> buildPetListParams(String userId, int page) {
        Map<String, String> params = new HashMap<>();
        // The page size is part of the signed text. For example, user "u" on page 2 signs "u230"
        // plus the suffix, so changing the size means changing both places.
        String verify = RequestSigner.sign(userId
                .concat(String.valueOf(page))
                .concat("30")
                .concat("showki"));
        params.put("cmd", "petList");
        params.put("user_id", userId);
        params.put("page", String.valueOf(page));
        params.put("num", "30");
        params.put("verify", verify);
        return params;
    }
}
