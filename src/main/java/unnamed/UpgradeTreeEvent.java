package unnamed;

/**
 * 请求升级生命树
 */
public class UpgradeTreeEvent {
}
