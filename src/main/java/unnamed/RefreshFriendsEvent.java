package unnamed;

/**
 * 用户信息或宠物变了，刷新头像和背包
 */
public class RefreshFriendsEvent {
}
