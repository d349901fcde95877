/*
 * Connects FriendWishDetailActivity's annotated fields to the views of its layout and routes
 * clicks on img_like to like(). The constructor looks up each id inside the given root view, casts
 * the view to the field's type and writes it straight into the activity's field, so the activity's
 * view code can run only after that. unbind reverses the work: it nulls every bound field, removes
 * the like listener and drops the target, and it may be called only once.
 */
package com.belrovo.showki.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshNestedScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendWishDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private FriendWishDetailActivity target;
    /**
     * The img_like view is kept separately so unbind can remove its click listener.
     */
    private View likeView;

    public FriendWishDetailActivity_ViewBinding(FriendWishDetailActivity target, View view) {
        this.target = target;
        // Each lookup names its field in the description string, which the butterknife Utils put
        // into the error raised when the view is missing or has another type.
        target.prScrollView = Utils.findRequiredViewAsType(view, R.id.pr_scrollView, "field 'prScrollView'", PullToRefreshNestedScrollView.class);
        target.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textActionbarRightTitle = Utils.findRequiredViewAsType(view, R.id.text_actionbar_right_title, "field 'textActionbarRightTitle'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(view, R.id.img_avatar, "field 'imgAvatar'", RoundedImageView.class);
        target.textName = Utils.findRequiredViewAsType(view, R.id.text_name, "field 'textName'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(view, R.id.text_date, "field 'textDate'", TextView.class);
        target.imgGood = Utils.findRequiredViewAsType(view, R.id.img_good, "field 'imgGood'", ImageView.class);
        target.textConduct = Utils.findRequiredViewAsType(view, R.id.text_conduct, "field 'textConduct'", TextView.class);
        target.textTime = Utils.findRequiredViewAsType(view, R.id.text_time, "field 'textTime'", TextView.class);
        target.textGoodName = Utils.findRequiredViewAsType(view, R.id.text_good_name, "field 'textGoodName'", TextView.class);
        target.textNumber = Utils.findRequiredViewAsType(view, R.id.text_number, "field 'textNumber'", TextView.class);
        target.rlGood = Utils.findRequiredViewAsType(view, R.id.rl_good, "field 'rlGood'", RelativeLayout.class);
        target.textMoney = Utils.findRequiredViewAsType(view, R.id.text_money, "field 'textMoney'", TextView.class);
        target.sbProgress = Utils.findRequiredViewAsType(view, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.textCollect = Utils.findRequiredViewAsType(view, R.id.text_collect, "field 'textCollect'", TextView.class);
        // The like view is found once and then cast, because it serves both as the imgLike field
        // and as the click target for like().
        likeView = Utils.findRequiredView(view, R.id.img_like, "field 'imgLike' and method 'like'");
        target.imgLike = Utils.castView(likeView, R.id.img_like, "field 'imgLike'", ImageView.class);
        // Clicks pass through DebouncingOnClickListener before reaching like(). like() itself also
        // refuses a wish that is already liked.
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.like();
            }
        });
        target.textHelp = Utils.findRequiredViewAsType(view, R.id.text_help, "field 'textHelp'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.llDesc = Utils.findRequiredViewAsType(view, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
        target.textDesc = Utils.findRequiredViewAsType(view, R.id.text_desc, "field 'textDesc'", TextView.class);
        target.textLikeNumber = Utils.findRequiredViewAsType(view, R.id.text_like_number, "field 'textLikeNumber'", TextView.class);
        target.llDiscuss = Utils.findRequiredViewAsType(view, R.id.ll_discuss, "field 'llDiscuss'", LinearLayout.class);
        target.rvDiscuss = Utils.findRequiredViewAsType(view, R.id.rv_discuss, "field 'rvDiscuss'", RecyclerView.class);
        target.textLoadMore = Utils.findRequiredViewAsType(view, R.id.text_load_more, "field 'textLoadMore'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendWishDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.prScrollView = null;
        target.imgBack = null;
        target.textTitle = null;
        target.textActionbarRightTitle = null;
        target.imgAvatar = null;
        target.textName = null;
        target.textDate = null;
        target.imgGood = null;
        target.textConduct = null;
        target.textTime = null;
        target.textGoodName = null;
        target.textNumber = null;
        target.rlGood = null;
        target.textMoney = null;
        target.sbProgress = null;
        target.textCollect = null;
        target.imgLike = null;
        target.textHelp = null;
        target.rlBottom = null;
        target.llDesc = null;
        target.textDesc = null;
        target.textLikeNumber = null;
        target.llDiscuss = null;
        target.rvDiscuss = null;
        target.textLoadMore = null;
        // The anonymous listener captured the activity; clearing it stops the view from holding
        // that activity after unbind.
        likeView.setOnClickListener(null);
        likeView = null;
    }
}
