/*
 * Event that switches the password-recovery flow between its two steps.
 */
package unnamed;

/**
 * 找回密码步骤切换：step 1 显示第一步，step 2 显示第二步并带上已校验的手机号和验证码
 */
public class StepFragmentEvent {

    private int step;
    private String phone;
    private String verifyCode;

    /**
     * Step-only form, used for step 1: phone and verifyCode stay null.
     */
    public StepFragmentEvent(int step) {
        this.step = step;
    }

    public StepFragmentEvent(int step, String phone, String verifyCode) {
        this.step = step;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    public int getStep() {
        return step;
    }

    public String getPhone() {
        return phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}
