/*
 * Callback for a PK tap in the PK list, passing the row position.
 */
package unnamed;

/**
 * PK 列表中点了“PK”
 */
public interface OnStartPkListener {
    void onStartPk(int position);
}
