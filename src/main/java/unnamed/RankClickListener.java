/*
 * Callback for an add-friend tap in the PK ranking, passing the row position.
 */
package unnamed;

/**
 * PK 排行榜中点了“加好友”
 */
public interface RankClickListener {
    void onRankClick(int position);
}
