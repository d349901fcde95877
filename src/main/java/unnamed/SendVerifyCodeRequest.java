/*
 * Builds the verificationCode request for binding a phone, sending the phone, token and register
 * type, all of which are signed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录绑定手机时发送验证码，回复的 status 表示是否需要设置密码
 */
public class SendVerifyCodeRequest {

    public static Map<String, String> buildParams(String phone, String token, int type){
        Map<String, String> params = new HashMap<>();
        // The token is joined in every case, so a null token throws NullPointerException, and an
        // empty token is still sent, unlike the habit builders.
        String verify = RequestSigner.sign((phone.concat(token).concat(String.valueOf(type)).concat("YOUR_SIGN_SALT")));
        params.put("cmd",   "verificationCode");
        params.put("phone",     phone);
        params.put("token",     token);
        params.put("register_type",     String.valueOf(type));
        params.put("verify",    verify);
        return  params;
    }
}
