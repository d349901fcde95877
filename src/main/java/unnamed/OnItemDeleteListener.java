/*
 * Callback for a row's delete button, passing the adapter position of that row.
 */
package unnamed;

/**
 * Told that a list row's delete button was tapped, with the row's position.
 */
public interface OnItemDeleteListener {
    void onItemDelete(int position);
}
