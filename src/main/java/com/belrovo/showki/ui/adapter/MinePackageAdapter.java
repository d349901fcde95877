/*
 * Shows a list of PetModel entries as package cards and sends taps on each card's three action
 * texts to a PackageListener, along with the row position. onCreateHolder inflates the card into a
 * MinePackageHolder. onBindHolder styles the card by pet type and attaches the click handlers, and
 * getDataCount gives the row count. The listener comes from setListener and is read at bind time,
 * so rows bound while it is null get no handlers from this adapter.
 */
package com.belrovo.showki.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PetModel;

import java.util.List;

import unnamed.ItemViewHolder;
import unnamed.PackageListener;
import unnamed.BaseRecyclerAdapter;

public class MinePackageAdapter extends BaseRecyclerAdapter {
    /**
     * Both labels are read once per adapter from the app's string resources, so App.getInstance()
     * must return a ready instance when the adapter is constructed.
     */
    private final String smallButterflyText = App.getInstance().getString(R.string.activity_mine_package_butterfly_small);
    private final String bigButterflyText = App.getInstance().getString(R.string.activity_mine_package_butterfly_big);
    /**
     * Stored as passed, not copied, so changes the caller makes to this list show up on the next
     * count and bind.
     */
    private List<PetModel> pets;
    private PackageListener listener;

    public MinePackageAdapter(List<PetModel> pets) {
        this.pets = pets;
    }

    public void setListener(PackageListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the root's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_package, parent, false);
        return new MinePackageHolder(view);
    }

    /**
     * Every holder comes from onCreateHolder above, so the casts to MinePackageHolder hold.
     */
    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {

        // Pet type 3 is shown as the small butterfly, every other type as the big one.
        if (pets.get(position).getType() == 3) {
            ((MinePackageHolder) holder).imgButterfly.setImageResource(R.drawable.ic_butterfly_small);
            ((MinePackageHolder) holder).textButterfly.setText(smallButterflyText);
            ((MinePackageHolder) holder).llTop.setBackgroundResource(R.drawable.bg_mine_package_top);
        } else {
            ((MinePackageHolder) holder).imgButterfly.setImageResource(R.drawable.ic_butterfly_big);
            ((MinePackageHolder) holder).textButterfly.setText(bigButterflyText);
            ((MinePackageHolder) holder).llTop.setBackgroundResource(R.drawable.bg_mine_package_top_big);
        }

        // Each handler captures the position of this bind and passes it to the listener. Setting a
        // handler replaces any that an earlier bind left on the same reused view.
        if (listener != null) {
            ((MinePackageHolder) holder).textGet.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The click goes to VdsAgent first and then to the listener. All three texts
                    // follow the same pattern.
                    VdsAgent.onClick(this, v);
                    listener.onGetClick(position);
                }
            });
            ((MinePackageHolder) holder).textReleaseWish.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    listener.onReleaseWishClick(position);
                }
            });
            ((MinePackageHolder) holder).textGive.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    listener.onGiveClick(position);
                }
            });
        }
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero rows, so an adapter built with null shows an empty list.
        return pets == null ? 0 : pets.size();
    }

    /**
     * Holds the six views of one package card. ButterKnife.bind fills them through
     * MinePackageAdapter$MinePackageHolder_ViewBinding, so the fields cannot be private and their
     * ids must exist in item_mine_package.
     */
    public class MinePackageHolder extends ItemViewHolder {

        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.img_butterfly)
        ImageView imgButterfly;
        @BindView(R.id.text_butterfly)
        TextView textButterfly;
        @BindView(R.id.text_get)
        TextView textGet;
        @BindView(R.id.text_release_wish)
        TextView textReleaseWish;
        @BindView(R.id.text_give)
        TextView textGive;

        public MinePackageHolder(View itemView) {
            super(itemView);
            // Runs once per inflated row. The returned Unbinder is not kept, so the fields stay
            // set for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }
    }
}
