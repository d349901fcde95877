/*
 * Builds the waterOwn parameter map for one page of 30 entries, adding type "3" only when flag is
 * set and other_id only when otherId is non-empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class WaterOwnRequest {


    public static Map<String, String> buildParams(String userId, String otherId, boolean flag, int page){
        Map<String, String> params = new HashMap<>();
        // The signed order is userId, "3" if flag, page, otherId, "30", then the literal. For flag
        // true, page 1 and otherId "o", userId is followed by "31o30".
        String verify = RequestSigner.sign((userId.concat(flag ? String.valueOf(3) : "").concat(String.valueOf(page)).concat(TextUtils.isEmpty(otherId) ? "" : otherId).concat("30").concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "waterOwn");
        params.put("user_id",   userId);
        params.put("page",      String.valueOf(page));
        params.put("num",       "30");
        if(flag){
            params.put("type",  String.valueOf(3));
        }
        if(!TextUtils.isEmpty(otherId)){
            params.put("other_id",  otherId);
        }
        params.put("verify",    verify);
        return  params;
    }
}
