/*
 * Renders a wallet transaction history in which each TransactionDetailModel becomes a row with a
 * date, time, icon or friend avatar, description and signed amount. The type field chooses the row
 * style: types 1 and 4 get a minus sign, and types 2, 3 and 5 a plus sign. Types 1 and 2 load the
 * friend's avatar through the fragment and highlight the name. Types 3 and 4 pick an icon and
 * label by pay_type. All labels and the highlight color are read once, when the adapter is built.
 */
package com.belrovo.showki.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.TransactionDetailModel;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ItemViewHolder;
import unnamed.TabFragment;
import unnamed.BaseRecyclerAdapter;

public class TransactionDetailAdapter
        extends BaseRecyclerAdapter {

    private final String getHelp = App.getInstance().getString(R.string.activity_transaction_detail_item_get_help);
    private final String help = App.getInstance().getString(R.string.activity_transaction_detail_item_help);
    private final String alipay = App.getInstance().getString(R.string.activity_transaction_detail_item_alipay);
    private final String wechat = App.getInstance().getString(R.string.activity_transaction_detail_item_wechat);
    private final String recharge = App.getInstance().getResources().getString(R.string.recharge);
    private final String withdraw = App.getInstance().getResources().getString(R.string.withdraw);
    private final String wishComplete = App.getInstance().getString(R.string.activity_transaction_detail_item_wish_complete);
    /**
     * The color that highlight applies, read with the Resources.getColor overload that takes no
     * theme.
     */
    private final int primaryColor = App.getInstance().getResources().getColor(R.color.colorPrimary);
    private List<TransactionDetailModel> transactions;
    /**
     * Passed to ImageLoader.loadAvatar with each avatar request and held for the adapter's
     * lifetime.
     */
    private TabFragment fragment;


    public TransactionDetailAdapter(TabFragment fragment, List<TransactionDetailModel> transactions) {
        this.fragment = fragment;
        this.transactions = transactions;
    }

    /**
     * Copies the TextView's current text as plain characters, colors the range from start to end
     * with primaryColor and sets the result back. The exclusive flags keep the span from growing
     * when text is inserted at its edges. If end exceeds the text length, setSpan throws.
     */
    private void highlight(TextView tv, int start, int end) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(tv.getText().toString());

        ssb.setSpan(new ForegroundColorSpan(primaryColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ssb);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_detail, parent, false);
        return new TransactionDetailHolder(itemView);
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, final int position) {
        TransactionDetailModel item = transactions.get(position);
        // create_time must hold a date part and a time part separated by whitespace. With fewer
        // than two parts, dateTime[1] throws. Leading whitespace yields an empty first part.
        String[] dateTime = item.getCreate_time().split("\\s+");
        // Only types 1 to 5 set the amount, content and avatar. For any other value, only the date
        // and time at the end are written.
        int type = item.getType();

        // With friend "Ann", characters 2 to 5 of the formatted text are colored, which relies on
        // the name starting at index 2 of the getHelp output. An empty or null friend skips the
        // highlight.
        if (type == 2) {
            ((TransactionDetailHolder) holder).textNumber.setText("+".concat(item.getValue()));
            ImageLoader.loadAvatar(fragment, ((TransactionDetailHolder) holder).imgAvatar, item.getUser_pic());
            ((TransactionDetailHolder) holder).textContent.setText(String.format(getHelp, item.getFriend()));
            if (!TextUtils.isEmpty(item.getFriend())) {
                highlight(((TransactionDetailHolder) holder).textContent, 2, item.getFriend().length() + 2);
            }
        }

        //3、充值
        if (type == 3) {
            ((TransactionDetailHolder) holder).textNumber.setText("+".concat(item.getValue()));
            // pay_type 2 selects the alipay icon and string, and any other value uses the wechat
            // pair.
            if (2 == item.getPay_type()) {
                ((TransactionDetailHolder) holder).imgAvatar.setImageResource(R.drawable.ic_alipay);
                ((TransactionDetailHolder) holder).textContent.setText(alipay.concat(recharge));
            } else {
                ((TransactionDetailHolder) holder).imgAvatar.setImageResource(R.drawable.ic_wechat_pay);
                ((TransactionDetailHolder) holder).textContent.setText(wechat.concat(recharge));
            }
        }

        // Works like type 2, but with a minus sign, the help format and a highlight starting at
        // index 1. With friend "Bo", characters 1 to 3 are colored.
        if (type == 1) {
            ((TransactionDetailHolder) holder).textNumber.setText("-".concat(item.getValue()));
            ImageLoader.loadAvatar(fragment, ((TransactionDetailHolder) holder).imgAvatar, item.getUser_pic());
            ((TransactionDetailHolder) holder).textContent.setText(String.format(help, item.getFriend()));
            if (!TextUtils.isEmpty(item.getFriend())) {
                highlight(((TransactionDetailHolder) holder).textContent, 1, item.getFriend().length() + 1);
            }
        }

        //4、提现
        if (type == 4) {
            ((TransactionDetailHolder) holder).textNumber.setText("-".concat(item.getValue()));
            // Uses the same pay_type rule as type 3, with withdraw appended instead of recharge.
            if (2 == item.getPay_type()) {
                ((TransactionDetailHolder) holder).imgAvatar.setImageResource(R.drawable.ic_alipay);
                ((TransactionDetailHolder) holder).textContent.setText(alipay.concat(withdraw));
            } else {
                ((TransactionDetailHolder) holder).imgAvatar.setImageResource(R.drawable.ic_wechat_pay);
                ((TransactionDetailHolder) holder).textContent.setText(wechat.concat(withdraw));
            }
        }

        // Type 5 uses a fixed label and icon and reads neither friend nor pay_type.
        if (type == 5) {
            ((TransactionDetailHolder) holder).textNumber.setText("+".concat(item.getValue()));
            ((TransactionDetailHolder) holder).textContent.setText(wishComplete);
            ((TransactionDetailHolder) holder).imgAvatar.setImageResource(R.drawable.ic_wallet_pay);
        }

        ((TransactionDetailHolder) holder).textDate.setText(dateTime[0]);
        ((TransactionDetailHolder) holder).textTime.setText(dateTime[1]);
    }

    @Override
    protected int getDataCount() {
        // A null list counts as empty.
        return transactions == null ? 0 : transactions.size();
    }


    /**
     * Holds the five row views; onBindHolder casts every holder it receives to this type.
     */
    public class TransactionDetailHolder
            extends ItemViewHolder {

        @BindView(R.id.text_date)
        TextView textDate;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.img_avatar)
        RoundedImageView imgAvatar;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_number)
        TextView textNumber;

        public TransactionDetailHolder(View itemView) {
            super(itemView);
            // Fills all five fields before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
