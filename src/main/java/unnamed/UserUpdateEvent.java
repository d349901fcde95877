package unnamed;

/**
 * 用户数据更新了（登录成功）
 */
public class UserUpdateEvent {
}
