/*
 * Callbacks from the cupid arrow dialog: the chosen count, then confirm.
 */
package unnamed;

/**
 * 丘比特之箭弹窗的回调：选了箭数，点了确定
 */
public interface CupidListener {
    void onConfirm();

    void onCupidSelected(int value);
}
