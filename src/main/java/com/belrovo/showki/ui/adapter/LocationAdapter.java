/*
 * Shows location names as a single-type list. Every row inflates the same layout, and its text is
 * set from the LocationModel at the same position.
 */
package com.belrovo.showki.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrovo.showki.R;
import com.belrovo.showki.model.LocationModel;

import java.util.List;

import unnamed.BaseRecyclerAdapter;

public class LocationAdapter extends BaseRecyclerAdapter {
    private List<LocationModel> locations;

    public LocationAdapter(List<LocationModel> locations) {
        this.locations = locations;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new LocationHolder(view);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        LocationModel location = locations.get(position);
        ((LocationHolder) holder).textLocation.setText(location.getName());
    }

    @Override
    protected int getDataCount() {
        // A null list yields zero rows instead of throwing.
        return locations == null ? 0 : locations.size();
    }

    /**
     * Extends RecyclerView.ViewHolder directly, unlike the other holders in this package, and gets
     * its text field through ButterKnife.bind.
     */
    public class LocationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_location)
        TextView textLocation;

        public LocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
