/*
 * Callback for a click on a view inside a row, passing the view and the row position.
 */
package unnamed;

import android.view.View;

/**
 * Told of a click on a view inside a list row, with the row's position.
 */
public interface OnItemViewClickListener {
    void onItemViewClick(View view, int position);
}
