/*
 * Builds the petReceive request map for claiming a backpack pet, with verify over the user id, the
 * pet id and a fixed suffix, in that order.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取背包中的虫宠
 */
public class ReceivePetParams {

    public static Map<String, String> buildReceivePetParams(String userId, String petId) {
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign(userId
                .concat(petId)
                .concat("showki"));
        params.put("cmd", "petReceive");
        params.put("user_id", userId);
        params.put("pet_id", petId);
        params.put("verify", verify);
        return params;
    }
}
