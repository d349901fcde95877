/*
 * Builds one page of the petRank request with page size fixed at 30. Verify signs userId, page,
 * "30" and the trailing literal in that order, so page and num must match the signed values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PetRankParams {

    public static Map<String, String> buildPetRankParams(String userId, int page) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId
                .concat(String.valueOf(page))
                .concat("30")
                .concat("showki"));
        params.put("cmd", "petRank");
        params.put("user_id", userId);
        params.put("page", String.valueOf(page));
        params.put("num", "30");
        params.put("verify", verify);
        return params;
    }
}
