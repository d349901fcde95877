/*
 * Shows a list of option strings in a popup that uses the bottom animation style, with one option
 * marked by selectedIndex. The constructor builds a vertical RecyclerView with divider lines and
 * hands the options, the index and the caller's listener to UserInfoSelectAdapter. Item clicks
 * therefore go straight to the caller, and this class does not dismiss itself on a click.
 */
package com.belrovo.showki.ui.pop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;

import butterknife.BindView;

import com.belrovo.showki.R;
import com.belrovo.showki.ui.adapter.UserInfoSelectAdapter;

import unnamed.BaseActivity;
import unnamed.BasePopup;
import unnamed.BaseRecyclerAdapter;

public class UserInfoSelectPop extends BasePopup {
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private String[] options;
    private int selectedIndex;
    private BaseRecyclerAdapter.OnItemClickListener listener;

    public UserInfoSelectPop(BaseActivity activity, String[] options, int selectedIndex, BaseRecyclerAdapter.OnItemClickListener listener) {
        super(activity);
        // Set in the constructor, before the popup can be shown.
        setAnimationStyle(R.style.Pop_Bottom_Style);
        this.options = options;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        setupList();
    }

    private void setupList() {
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(llm);

        UserInfoSelectAdapter adapter = new UserInfoSelectAdapter(options, selectedIndex, listener);
        rvData.setAdapter(adapter);

        // The divider orientation matches the vertical layout, so lines fall between rows.
        rvData.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_user_info_select;
    }

    /**
     * Left empty because all list setup happens in setupList, called from the constructor.
     */
    @Override
    protected void initViews() {
    }
}
