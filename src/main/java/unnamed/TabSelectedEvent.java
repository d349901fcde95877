/*
 * Event carrying the index of the main tab to switch to.
 */
package unnamed;

/**
 * 切换主页标签（0 习惯，1 生命树，2 商品，3 我的）
 */
public class TabSelectedEvent {
    private int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
