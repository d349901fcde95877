/*
 * Builds the joinLogin parameter map, where every argument except type may be null or empty. An
 * empty field adds "" to the signed string and is left out of the map, but token is always put.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用手机进行快捷登录注册
 */
public class JoinLoginRequest {


    /**
     * type is always signed and sent as register_type, because an int can't be empty the way the
     * string fields can.
     */
    public static Map<String, String> buildParams(String userId, String phone, String token, String password, String code, String imagePath, String nickname, int type){
        Map<String, String> params = new HashMap<>();
        // The signed order is userId, token, type, phone, password, nickname, imagePath, code,
        // salt, which differs from the order of puts below.
        String verify = RequestSigner.sign((TextUtils.isEmpty(userId) ? "" : userId) + (TextUtils.isEmpty(token) ? "" : token) + String.valueOf(type) + (TextUtils.isEmpty(phone) ? "" : phone) + (TextUtils.isEmpty(password) ? "" : password) + (TextUtils.isEmpty(nickname) ? "" : nickname) + (TextUtils.isEmpty(imagePath) ? "" : imagePath) + (TextUtils.isEmpty(code) ? "" : code) + "YOUR_SIGN_SALT");
        params.put("cmd",   "joinLogin");
        if(!TextUtils.isEmpty(nickname))
            params.put("nick_name",     nickname);
        if(!TextUtils.isEmpty(imagePath))
            params.put("head_img",      imagePath);
        if(!TextUtils.isEmpty(code))
            params.put("code",          code);
        if(!TextUtils.isEmpty(userId))
            params.put("user_id",       userId);
        if(!TextUtils.isEmpty(password))
            params.put("password",      password);
        if(!TextUtils.isEmpty(phone))
            params.put("phone",         phone);
        // token is put even when null or empty, while the signed string above treats such a token
        // as "".
        params.put("token",             token);
        params.put("register_type",     String.valueOf(type));
        params.put("verify",            verify);
        return  params;
    }
}
