package unnamed;

/**
 * 首页树木变了（种下或收起好友的树），重新加载树木
 */
public class RefreshTreeEvent {
}
