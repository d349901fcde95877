package unnamed;

/**
 * 打开了我的心愿单
 */
public class WishListOpenEvent {
}
