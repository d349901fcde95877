/*
 * Builds the messageDelete parameter map for one message id, signing userId, then id, then
 * "YOUR_SIGN_SALT"; a null userId or id throws NullPointerException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除消息
 */
public class MessageDeleteRequest {



    public static Map<String, String> buildParams(String userId, String id){
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign((userId.concat(id).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "messageDelete");
        params.put("user_id",   userId);
        params.put("id",        id);
        params.put("verify",    verify);
        return  params;
    }
}
