package unnamed;

/**
 * 充值成功: the wallet reloads its balances.
 */
public class RechargeSuccessEvent extends WalletRefreshEvent {
}
