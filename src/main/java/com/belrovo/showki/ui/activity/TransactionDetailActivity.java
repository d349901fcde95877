/*
 * Transaction list screen with five tabs, each a TransactionDetailFragment created with its tab
 * index 0 to 4. initViews builds the fragments and hands them to the ViewPager through an adapter
 * that pairs each position with a title from pageTitles. It then links the sliding tab bar to the
 * pager. initData attaches the back button, and the fields marked with BindView are filled by
 * TransactionDetailActivity_ViewBinding.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.ui.fragment.TransactionDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.TabFragment;
import unnamed.TabPagerAdapter;

public class TransactionDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_actionbar_right_title)
    TextView textActionbarRightTitle;
    @BindView(R.id.tl_transaction)
    SlidingTabLayout tlTransaction;
    @BindView(R.id.vp_transaction)
    ViewPager vpTransaction;

    private List<TabFragment> fragments;
    /**
     * Titles are read through the App instance when the activity object is built. Their order must
     * match the fragment indexes added in initViews, so title i labels the fragment made with
     * newInstance(i).
     */
    private final List<String> pageTitles = new ArrayList<String>() {{
        add(App.getInstance().getString(R.string.activity_transaction_detail_all));
        add(App.getInstance().getString(R.string.activity_transaction_detail_help_ta));
        add(App.getInstance().getString(R.string.activity_transaction_detail_get_help));
        add(App.getInstance().getString(R.string.recharge));
        add(App.getInstance().getString(R.string.withdraw));
    }};

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, TransactionDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    protected void initViews() {
        this.textTitle.setText(this.getString(R.string.activity_transaction_detail_title));
        // The list must hold as many fragments as pageTitles has titles, because getCount uses the
        // title count while getItem indexes this list at the same position.
        this.fragments = new ArrayList<>();
        this.fragments.add(TransactionDetailFragment.newInstance(0));
        this.fragments.add(TransactionDetailFragment.newInstance(1));
        this.fragments.add(TransactionDetailFragment.newInstance(2));
        this.fragments.add(TransactionDetailFragment.newInstance(3));
        this.fragments.add(TransactionDetailFragment.newInstance(4));
        this.vpTransaction.setAdapter(new TabPagerAdapter(getSupportFragmentManager()) {
            @Override
            public TabFragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles.get(position);
            }

            @Override
            public int getCount() {
                return pageTitles.size();
            }
        });
        // With five titles the limit is 4, so all tabs stay alive beside the current one and
        // switching tabs never rebuilds a fragment.
        this.vpTransaction.setOffscreenPageLimit(this.pageTitles.size() - 1);
        // Linked after the adapter is set so the tab bar can build its tabs from the adapter's
        // page titles.
        this.tlTransaction.setViewPager(this.vpTransaction);
    }

    @Override
    protected void initData() {
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    protected String getPageName() {
        return this.getString(R.string.statistics_transaction_detail);
    }
}
