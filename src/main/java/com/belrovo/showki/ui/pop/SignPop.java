/*
 * Shows a centered check-in popup where the user drags a 0 to 100 bar to report today's progress
 * on a habit and submits it. The constructor records the habit, the signed-in user and whether the
 * host is HabitDetailActivity, then lays out the bar and a percentage label that follows the
 * thumb. initViews keeps that label in step while dragging. sign() checks connectivity and the
 * lower bound, sends the progress and, on a usable reply, closes the popup and posts a
 * HabitShareEvent.
 */
package com.belrovo.showki.ui.pop;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;
import com.belrovo.showki.model.HabitSignShareBean;
import com.belrovo.showki.model.UserHabitDetailModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.HabitDetailActivity;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import rx.functions.Action1;
import unnamed.ApiException;
import unnamed.BaseActivity;
import unnamed.BasePopup;
import unnamed.EventDispatcherHolder;
import unnamed.HabitShareEvent;
import unnamed.HabitSignRequest;
import unnamed.JsonUtil;
import unnamed.NetworkUtil;
import unnamed.ScreenUtil;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 签到弹窗
 */
public class SignPop extends BasePopup {
	@BindView(R.id.text_progress)
	TextView textProgress;
	@BindView(R.id.text_unit)
	TextView textUnit;
	@BindView(R.id.text_target_time)
	TextView textTime;
	@BindView(R.id.sb_progress)
	SeekBar sbProgress;

	private UserHabitDetailModel habitDetail;
	private UserInfoModel user;

	/**
	 * density holds pixels per dp and pixelsPerPercent the label's travel per percent; both are
	 * set in setupProgress and read by the drag listener.
	 */
	private float density;
	private float pixelsPerPercent;
	private boolean fromHabitDetail;

	public SignPop(BaseActivity activity, UserHabitDetailModel habitDetail) {
		super(activity);
		setAnimationStyle(R.style.Pop_Center_Style);
		this.habitDetail = habitDetail;
		this.fromHabitDetail = activity instanceof HabitDetailActivity;
		this.user = UserPrefs.getInstance().getUserInfo();

		setupProgress();
	}

	private void setupProgress() {
		// A maximum of 100 makes progress a percentage, matching the % label and the divisions by
		// 100 below.
		sbProgress.setMax(100);
		int screenWidth = ScreenUtil.getScreenWidth(activity).pixels;
		density = activity.getResources().getDimension(R.dimen.oneDP);
		// Example: a 1080 px screen with density 3 gives (1080 - 216) / 100 = 8.64 px per percent.
		pixelsPerPercent = (screenWidth - 72 * density) / 100;

		RoundRectDrawable drawable = new RoundRectDrawable.Builder().setStyle(
				1).setCornerRadius(4 * density)
				.setStrokeWidth(4 * density).setPadding(4 * density).setColor(
						0xFF3D3D3D).build();
		textProgress.setBackgroundDrawable(drawable);

		textUnit.setText(habitDetail.getUnit());
		textTime.setText(habitDetail.getTarget());

		textProgress.setText(String.valueOf(habitDetail.getSign_today()).concat(
				"%"));

		sbProgress.setProgress(habitDetail.getSign_today());
		MarginLayoutParams layoutParams = (MarginLayoutParams) textProgress.getLayoutParams();
		// Label offset is the linear travel plus 8 dp, minus up to 30 dp at full progress. With
		// the numbers above and 50 percent: 432 + 24 - 45 = 411 px, truncated to int. The same
		// formula appears in both drag callbacks and must stay identical.
		layoutParams.leftMargin = (int) (pixelsPerPercent * habitDetail.getSign_today()
				+ 8 * density - 30 * density * habitDetail.getSign_today() / 100);
		textProgress.setLayoutParams(layoutParams);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pop_sign;
	}

	@Override
	protected void initViews() {
		sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				MarginLayoutParams layoutParams = (MarginLayoutParams) textProgress.getLayoutParams();
				layoutParams.leftMargin = (int) (pixelsPerPercent * seekBar.getProgress() + 8 * density - 30 * density
						* seekBar.getProgress() / 100);
				textProgress.setLayoutParams(layoutParams);
				textProgress.setText(String.valueOf(seekBar.getProgress())
						.concat("%"));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			@Instrumented
			public void onStopTrackingTouch(SeekBar seekBar) {
				VdsAgent.onStopTrackingTouch(this, seekBar);
				MarginLayoutParams layoutParams = (MarginLayoutParams) textProgress.getLayoutParams();
				layoutParams.leftMargin = (int) (pixelsPerPercent * seekBar.getProgress() + 8 * density - 30 * density
						* seekBar.getProgress() / 100);
				textProgress.setLayoutParams(layoutParams);
				textProgress.setText(String.valueOf(seekBar.getProgress())
						.concat("%"));
				// The label is shown when a drag ends; onProgressChanged only moves it and updates
				// its text.
				textProgress.setVisibility(View.VISIBLE);
			}
		});
	}

	@OnClick(R.id.text_determine)
	public void sign() {
		if (!NetworkUtil.isNetworkAvailable()) {
			ToastUtils.show(activity,
					activity.getString(R.string.not_network));
			return;
		}

		// 进度不能低于今天已签到的进度
		if (sbProgress.getProgress() < habitDetail.getSign_today()) {
			// Progress below what is already signed today ends the call with no message, while
			// equal progress is sent. Example: with 40 signed today, 30 is ignored and 40 goes
			// through.
			return;
		}

		activity.showLoadingWithMessage(activity
				.getString(R.string.loading_sign));
		// Sends the user id, the habit id, null and the bar's progress; the raw Action1 callbacks
		// cast the result in call() to HabitSignShareBean or Throwable.
		ApiRequests.requestData(HabitSignRequest.buildParams(
				user.getUser_id(), habitDetail.getHabit_id(), null,
				sbProgress.getProgress()), HabitSignShareBean.class)
				.subscribe(new Action1() {
							   public void onSuccess(HabitSignShareBean data) {
								   activity.dismissLoading();
								   // The loading indicator is cleared in both callbacks. The popup
								   // closes and the share event (the reply as JSON,
								   // fromHabitDetail and the progress) is posted only when the
								   // reply has non-empty share content; otherwise the popup stays
								   // open.
								   if (data != null
										   && !TextUtils.isEmpty(data
										   .getShare_content())) {
									   dismiss();

									   // 发签到成功的分享事件
									   EventDispatcherHolder
											   .getInstance()
											   .post(new HabitShareEvent(
													   JsonUtil.toJson(data),
													   fromHabitDetail,
													   sbProgress.getProgress()));
								   }
							   }

							   @Override
							   public void call(Object o) {
								   onSuccess((HabitSignShareBean) o);
							   }
						   }, new Action1() {
							   public void onError(Throwable e) {
								   activity.dismissLoading();
								   // Only ApiException messages are shown; any other error just
								   // clears the loading indicator.
								   if (e instanceof ApiException) {
									   ToastUtils.show(activity, e.getMessage());
								   }
							   }

							   @Override
							   public void call(Object o) {
								   onError((Throwable) o);
							   }
						   }
				);
	}
}
