/*
 * Callback for an add-friend tap on a list row, giving its position.
 */
package unnamed;

/**
 * 列表中点了“加好友”（新朋友、PK）
 */
public interface OnAddFriendListener {
    void onAddClick(int position);
}
