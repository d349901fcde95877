/*
 * Builds the wishDiscuss request map for one page of 30 comments on a wish.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 心愿的讨论（助力留言），分页，每页30条；userId 是心愿主人
 */
public class WishDiscussParams {

    public static Map<String, String> buildWishDiscussParams(String userId, String wishId, String id, int nextPage) {
        Map<String, String> params = new HashMap<>();
        // The signed order is user, wish, id, page, "30", then the suffix. For example, "u", "w",
        // "7" and page 2 sign "uw7230" plus the suffix.
        String verify = RequestSigner.sign(userId
                .concat(wishId)
                .concat(id)
                .concat(String.valueOf(nextPage))
                .concat("30")
                .concat("showki"));
        params.put("cmd", "wishDiscuss");
        params.put("user_id", userId);
        params.put("wish_id", wishId);
        params.put("id", id);
        params.put("page", String.valueOf(nextPage));
        params.put("num", "30");
        params.put("verify", verify);
        return params;
    }
}
