/*
 * Event carrying the result code of a WeChat payment, set once.
 */
package unnamed;

/**
 * 微信支付结果: 1 success, 2 failure.
 */
public class WechatPayResultEvent {

    private final int result;

    public WechatPayResultEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
