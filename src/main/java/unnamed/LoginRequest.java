/*
 * Builds the login parameter map, signing phone, then password, then "YOUR_SIGN_SALT"; both must
 * be non-null because concat throws on null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginRequest {

    public static Map<String, String> buildParams(String phone, String password){
        Map<String, String> params = new HashMap<>();
        String verify = RequestSigner.sign((phone.concat(password).concat("YOUR_SIGN_SALT")));
        params.put("cmd", "login");
        params.put("phone",     phone);
        params.put("password",  password);
        params.put("verify",    verify);
        return  params;
    }
}
