package unnamed;

/**
 * 帮TA实现心愿支付成功（钱包、支付宝、微信）；好友心愿详情页刷新并弹出成功提示
 */
public class PaySuccessEvent {
}
