package unnamed;

/**
 * 生命树升级成功
 */
public class TreeUpgradedEvent extends RefreshTreeEvent {
}
