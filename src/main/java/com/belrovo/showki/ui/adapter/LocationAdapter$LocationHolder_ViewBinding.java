/*
 * Binds the single location text field of a location row holder and nulls it on unbind, which may
 * run only once.
 */
package com.belrovo.showki.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belrovo.showki.R;

import butterknife.internal.Utils;

public class LocationAdapter$LocationHolder_ViewBinding implements Unbinder {
    private LocationAdapter.LocationHolder target;

    public LocationAdapter$LocationHolder_ViewBinding(LocationAdapter.LocationHolder target, View source) {
        this.target = target;

        target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationAdapter.LocationHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target first makes any later unbind throw.
        this.target = null;

        target.textLocation = null;
    }
}
