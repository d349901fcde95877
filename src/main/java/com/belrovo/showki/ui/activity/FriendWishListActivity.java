/*
 * Hosts a friend's wish list. It takes a FriendInfoModel from the start intent, shows a title
 * built from the friend's name, and puts a WishListFragment for that friend's user id into
 * fl_fragment. On creation it first posts a CloseAllEvent on the event bus; the back arrow just
 * finishes the activity.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrovo.showki.R;
import com.belrovo.showki.model.FriendInfoModel;
import com.belrovo.showki.ui.fragment.WishListFragment;

import unnamed.BaseActivity;
import unnamed.CloseAllEvent;
import unnamed.EventDispatcherHolder;

public class FriendWishListActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;

    public static void start(Context context, FriendInfoModel friend){
        Intent intent = new Intent(context, FriendWishListActivity.class);
        // The FriendInfoModel travels as a Serializable extra and is read back with
        // getSerializableExtra under the same key.
        intent.putExtra("key_friend", friend);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_wish_list;
    }

    @Override
    protected void initViews() {
        EventDispatcherHolder.getInstance().post(new CloseAllEvent());

        FriendInfoModel friendInfoModel = (FriendInfoModel) getIntent().getSerializableExtra("key_friend");
        textTitle.setText(String.format(getString(R.string.activity_friend_wish_list_title), friendInfoModel.getName()));

        FragmentTransaction fragmentTxn = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in fl_fragment; the 4 and the friend's user id
        // are passed to WishListFragment.newInstanceWithFriend unchanged.
        fragmentTxn.replace(R.id.fl_fragment, WishListFragment.newInstanceWithFriend(4, friendInfoModel.getUser_id()));
        fragmentTxn.commit();
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected String getPageName() {
        return getString(R.string.statistics_friend_wish_list);
    }
}
