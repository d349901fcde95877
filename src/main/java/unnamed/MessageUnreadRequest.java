/*
 * Builds the messageUnread parameter map, with verify from RequestSigner.sign over userId followed
 * by "YOUR_SIGN_SALT"; only cmd, user_id and verify are sent.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 是否有消息？
 */
public class MessageUnreadRequest {


    public static Map<String, String> buildParams(String userId){
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign((userId.concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "messageUnread");
        params.put("user_id",   userId);
        params.put("verify",    verify);
        return  params;
    }
}
