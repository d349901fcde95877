/*
 * Event carrying the amount of shine picked for a reward.
 */
package unnamed;

/**
 * 打赏阳光，带选中的阳光数
 */
public class ShineEvent {
    private int value;

    public ShineEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
