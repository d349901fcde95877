/*
 * Builds the SelfDefineWish request for a user-defined wish; price goes under wish_nu and
 * wishContent under desc.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class SelfDefineWishParams {

    public static Map<String, String> buildSelfDefineWishParams(String userId, String wishName, String price, String wishContent, String picUrl, int exchangeCount) {
        Map<String, String> params = new HashMap<>();
        // The signed order is price, userId, picUrl, wishName, wishContent, exchange count, then
        // the literal. A count of 0 is signed as nothing and sends no cupid_arrow, while a count
        // of 2 appends "2" before the literal.
        String verify = RequestSigner.sign(price
                .concat(userId)
                .concat(picUrl)
                .concat(wishName)
                .concat(wishContent)
                .concat(exchangeCount == 0 ? "" : String.valueOf(exchangeCount))
                .concat("showki"));
        params.put("cmd", "SelfDefineWish");
        params.put("name", wishName);
        params.put("user_id", userId);
        params.put("wish_nu", price);
        params.put("desc", wishContent);
        params.put("pic", picUrl);
        if (exchangeCount != 0) {
            params.put("cupid_arrow", String.valueOf(exchangeCount));
        }
        params.put("verify", verify);
        return params;
    }
}
