package unnamed;

/**
 * 心愿有变化，刷新心愿单
 */
public class WishListRefreshEvent {
}
