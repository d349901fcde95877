/*
 * Builds the updateUserInfo request as a partial update: each optional field is signed and sent
 * only when present. An empty or null string, or an int of -1, marks a field as absent. The
 * AddressModel is first flattened into province, city, area and detail locals. The signed text and
 * the map use the same presence tests, so they always cover the same fields.
 */
package unnamed;

import android.text.TextUtils;

import com.belrovo.showki.model.AddressModel;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserInfoParams {

    /**
     * userId is the only required argument. For gender, marry, children, education and profession,
     * -1 means not set, and any other value, 0 included, is sent.
     */
    public static Map<String, String> buildUpdateUserInfoParams(String userId, String headImg, String nickName,
                                                                String email, String birthday, int gender,
                                                                int marry, int children, int education, int profession,
                                                                AddressModel addr, String aliPayAcc, String weChatAcc) {
        // Address parts start null and stay null when addr is null or a part is empty, so later
        // checks only test these locals.
        String province = null, city = null, area = null, detail = null;
        if (addr != null) {
            if (!TextUtils.isEmpty(addr.getProvince())) {
                province = addr.getProvince();
            }
            if (!TextUtils.isEmpty(addr.getCity())) {
                city = addr.getCity();
            }
            if (!TextUtils.isEmpty(addr.getArea())) {
                area = addr.getArea();
            }
            if (!TextUtils.isEmpty(addr.getDetail())) {
                detail = addr.getDetail();
            }
        }
        Map<String, String> params = new HashMap<>();
        // The signed order differs from both the parameters and the map: weChatAcc, userId,
        // province, profession, nickName, marry, headImg, gender, email, education, detail, city,
        // children, birthday, area, aliPayAcc, then the literal. For userId "1", gender 0 and
        // nothing else set, the text is "10" plus the literal.
        String verify = RequestSigner.sign((TextUtils.isEmpty(weChatAcc) ? "" : weChatAcc)
                .concat(userId)
                .concat(TextUtils.isEmpty(province)?"":province)
                .concat(profession==-1?"":String.valueOf(profession))
                .concat(TextUtils.isEmpty(nickName)?"":nickName)
                .concat(marry==-1?"":String.valueOf(marry))
                .concat(TextUtils.isEmpty(headImg)?"":headImg)
                .concat(gender==-1?"":String.valueOf(gender))
                .concat(TextUtils.isEmpty(email)?"":email)
                .concat(education==-1?"":String.valueOf(education))
                .concat(TextUtils.isEmpty(detail)?"":detail)
                .concat(TextUtils.isEmpty(city)?"":city)
                .concat(children==-1?"":String.valueOf(children))
                .concat(TextUtils.isEmpty(birthday)?"":birthday)
                .concat(TextUtils.isEmpty(area)?"":area)
                .concat(TextUtils.isEmpty(aliPayAcc)?"":aliPayAcc)
                .concat("showki"));
        params.put("cmd", "updateUserInfo");
        params.put("user_id", userId);
        // Map keys differ from argument names, e.g. weChat_account, alipay_cash_account and birth.
        if (!TextUtils.isEmpty(weChatAcc)) {
            params.put("weChat_account", weChatAcc);
        }
        if (!TextUtils.isEmpty(headImg)) {
            params.put("head_img", headImg);
        }
        if (!TextUtils.isEmpty(nickName)) {
            params.put("nick_name", nickName);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        if (!TextUtils.isEmpty(province)) {
            params.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }
        if (!TextUtils.isEmpty(detail)) {
            params.put("detail", detail);
        }
        if (!TextUtils.isEmpty(aliPayAcc)) {
            params.put("alipay_cash_account", aliPayAcc);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birth", birthday);
        }
        // Integer fields treat -1, not 0, as absent, the same test used when signing.
        if (gender != -1) {
            params.put("gender", String.valueOf(gender));
        }
        if (marry != -1) {
            params.put("marry", String.valueOf(marry));
        }
        if (children != -1) {
            params.put("children", String.valueOf(children));
        }
        if (education != -1) {
            params.put("education", String.valueOf(education));
        }
        if (profession != -1) {
            params.put("profession", String.valueOf(profession));
        }
        params.put("verify", verify);
        return params;
    }
}
