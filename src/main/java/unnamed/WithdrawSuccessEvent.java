package unnamed;

/**
 * 提现成功: the wallet reloads its balances.
 */
public class WithdrawSuccessEvent extends WalletRefreshEvent {
}
