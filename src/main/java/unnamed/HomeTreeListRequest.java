/*
 * Builds the HomeTreeList parameter map for one page with a fixed num of 30, signing userId, page
 * and "30" before "YOUR_SIGN_SALT".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HomeTreeListRequest {


    public static Map<String, String> buildParams(String userId, int page){
        Map<String, String> params = new HashMap<>();
        // For userId "u1" and page 2 the signed text starts "u1230"; this "30" must match the num
        // value put below.
        String verify = RequestSigner.sign((userId.concat(String.valueOf(page)).concat("30").concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "HomeTreeList");
        params.put("user_id",   userId);
        params.put("page",      String.valueOf(page));
        params.put("num",       "30");
        params.put("verify",    verify);
        return  params;
    }
}
