package unnamed;

/**
 * 钱包余额变了: the wallet reloads its balances.
 */
public class WalletRefreshEvent {
}
