/*
 * Builds the petGive request map that sends one pet to a friend, signed with RequestSigner over
 * the ids.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 把背包中的一只蝴蝶送给好友
 */
public class GiveButterflyRequestBuilder {

    public static Map<String, String> build(String userId, String friendId, String petId) {
        Map<String, String> params = new HashMap<>();
        // The signed text is user id, friend id, pet id, then the suffix, in that order; a null id
        // makes String.concat throw NullPointerException.
        String verify = RequestSigner.sign(userId
                .concat(friendId)
                .concat(petId)
                .concat("showki"));
        params.put("cmd", "petGive");
        params.put("user_id", userId);
        params.put("other_id", friendId);
        params.put("pet_id", petId);
        params.put("verify", verify);
        return params;
    }
}
