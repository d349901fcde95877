/*
 * Callbacks for the get, release-wish and give buttons on a backpack card.
 */
package unnamed;

/**
 * 背包卡片上三个按钮的点击：领取、发布心愿、赠送
 */
public interface PackageListener {
    void onGetClick(int position);

    void onReleaseWishClick(int position);

    void onGiveClick(int position);
}
