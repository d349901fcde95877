/*
 * Callback for a button tap inside a list row, passing the row position.
 */
package unnamed;

/**
 * 列表行内按钮的点击，回传行的位置（添加好友、搜索好友结果）
 */
public interface OnPositionClickListener {
    void onPositionClick(int position);
}
