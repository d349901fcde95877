package unnamed;

/**
 * 好友关系变了，刷新好友列表和首页好友数
 */
public class RefreshEvent {
}
