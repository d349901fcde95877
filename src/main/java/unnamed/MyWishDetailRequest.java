/*
 * Builds the MyWishDetail parameter map. Unlike the other requests, whose signed strings start
 * with userId or phone, this one signs wishId before userId, then "YOUR_SIGN_SALT", so swapping
 * them changes verify.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 许愿详情
 */
public class MyWishDetailRequest {



    public static Map<String, String> buildParams(String userId, String wishId){
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign((wishId.concat(userId).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "MyWishDetail");
        params.put("wish_id",   wishId);
        params.put("user_id",   userId);
        params.put("verify",    verify);
        return  params;
    }

}
