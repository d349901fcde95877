/*
 * Builds the messageList parameter map for one page of 30, signing userId, page and "30" before
 * "YOUR_SIGN_SALT".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看消息列表
 */
public class MessageListRequest {


    public static Map<String, String> buildParams(String userId, int page){
        Map<String, String> params = new HashMap<>();
        // Page 1 for userId "u" signs "u130" plus the trailing literal; the "30" must match num
        // below.
        String verify = RequestSigner.sign((userId.concat(String.valueOf(page)).concat("30").concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "messageList");
        params.put("user_id",   userId);
        params.put("page",      String.valueOf(page));
        params.put("num",       "30");
        params.put("verify",    verify);
        return  params;
    }
}
