/*
 * Shows the profile held in UserPrefs and lets the user edit and save it in a toggled edit mode.
 * initViews registers on the event bus, fills the views from the cached model through
 * refreshViews, then calls loadUserInfo to fetch a fresh copy from the server. Edits come from
 * popup pickers, the photo picker and bus events posted back by the nickname/email/account and
 * address screens. Each edit changes userInfo or the selected indices and sets dirty. save sends
 * everything in one update request, uploading a newly picked avatar first when there is one.
 */
package com.belrovo.showki.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.AddressModel;
import com.belrovo.showki.model.UploadFileModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.pop.DatePickerPop;
import com.belrovo.showki.ui.pop.UserInfoSelectPop;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import com.squareup.otto.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import unnamed.BasePhotoActivity;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.EventMessage;
import unnamed.ImageLoader;
import unnamed.OnDateSetListener;
import unnamed.PromptDialog;
import unnamed.RefreshFriendsEvent;
import unnamed.ToastUtils;
import unnamed.UpdateUserInfoParams;
import unnamed.UserInfoParams;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;

@SuppressWarnings("all")
public class UserInfoActivity extends BasePhotoActivity {
	@BindView(R.id.img_avatar)
	RoundedImageView imgAvatar;
	@BindView(R.id.text_actionbar_right_title)
	TextView textActionbarRightTitle;
	@BindView(R.id.text_title)
	TextView textTitle;
	@BindView(R.id.text_nick_name)
	TextView textNickName;
	@BindView(R.id.text_birthday)
	TextView textBirthday;
	@BindView(R.id.text_gender)
	TextView textGender;
	@BindView(R.id.text_address)
	TextView textAddress;
	@BindView(R.id.text_address_detail)
	TextView textAddressDetail;
	@BindView(R.id.text_education)
	TextView textEducation;
	@BindView(R.id.text_career)
	TextView textCareer;
	@BindView(R.id.text_marital)
	TextView textMarital;
	@BindView(R.id.text_child)
	TextView textChild;
	@BindView(R.id.text_email)
	TextView textEmail;
	@BindView(R.id.text_wechat_pay)
	TextView textWechatPay;
	@BindView(R.id.text_alipay)
	TextView textAlipay;

	private final String className = getClass().getName();
	
	private final int maxSize = 1000;
	/**
	 * Address shown on screen and sent on save; replaced by refreshViews and by changeLocation
	 * events.
	 */
	private AddressModel address;
	/**
	 * Option labels are loaded in the constructor; an option's array index is the integer code
	 * stored in the user model and held in the selected fields.
	 */
	private final String[] genderOptions;
	private final String[] educationOptions;
	private final String[] careerOptions;
	private final String[] maritalOptions;
	private final String[] childrenOptions;

	private DatePickerPop datePickerPop;
	private UserInfoSelectPop genderPop;
	private UserInfoSelectPop educationPop;
	private UserInfoSelectPop careerPop;
	private UserInfoSelectPop maritalPop;
	private UserInfoSelectPop childrenPop;

	/**
	 * Chosen option indices, where -1 means none chosen. refreshViews copies them from userInfo,
	 * the pickers overwrite them, and save sends them as they are.
	 */
	private int selectedGender = -1;
	private int selectedEducation = -1;
	private int selectedCareer = -1;
	private int selectedMarital = -1;
	private int selectedChildren = -1;

	/**
	 * Birth date parts default to 1970-01-01 until refreshViews parses a stored birth date or the
	 * picker sets one. birthTimestamp stays 0 until updateBirthdayText runs, and 0 makes save send
	 * an empty birth string.
	 */
	private int birthYear = 1970;
	private int birthMonth = 1;
	private int birthDay = 1;
	private long birthTimestamp = 0;

	/**
	 * editing gates every profile row in onClick; dirty marks unsaved changes so onBackPressed can
	 * ask before leaving.
	 */
	private boolean editing = false;
	private boolean dirty = false;

	/**
	 * Created lazily in updateBirthdayText and reused for both parsing and formatting.
	 */
	private SimpleDateFormat dateFormat;

	/**
	 * Time of the last accepted Edit/Save tap, used to ignore repeat taps.
	 */
	private long lastClickTime = 0;
	/**
	 * Local path of a newly picked avatar. When it is non-empty, save uploads the file before
	 * updating the profile.
	 */
	private String avatarPath;
	/**
	 * Image reference returned by the upload, written into userInfo after a successful save.
	 */
	private String headImg;
	private UserInfoModel userInfo;

	/**
	 * Reads the arrays through the App singleton because the activity's own context is not yet
	 * attached while it is being constructed.
	 */
	public UserInfoActivity() {
		genderOptions = App.getInstance().getResources().getStringArray(R.array.gender_array);
		educationOptions = App.getInstance().getResources().getStringArray(R.array.education_array);
		careerOptions = App.getInstance().getResources().getStringArray(R.array.career_array);
		maritalOptions = App.getInstance().getResources().getStringArray(R.array.marital_array);
		childrenOptions = App.getInstance().getResources().getStringArray(R.array.children_array);
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, UserInfoActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Falls back to blank text for codes with no label; for example, -1, or 5 with a three-item
	 * array, both clear the view.
	 */
	private void setOptionText(TextView textView, String[] options, int index) {
		if (index >= 0 && index < options.length)
			textView.setText(options[index]);
		else
			textView.setText("");
	}
	/**
	 * 选择生日
	 */
	private void showBirthdayPicker(View v) {
		// The popup is built once with the date as it is at the first open. Later opens reuse it
		// and do not pass the current birth fields again.
		if (datePickerPop == null) {
			datePickerPop = new DatePickerPop(this, birthYear, birthMonth, birthDay, new OnDateSetListener() {
				@Override
				public void onDateSet(int year, int month, int day) {
					birthYear = year;
					birthMonth = month;
					birthDay = day;
					// Recomputes birthTimestamp from the new parts, so the next save sends the
					// picked date.
					updateBirthdayText();
					dirty = true;
				}
			});
		}
		// Shows the popup anchored at the bottom, routing the show call through the VdsAgent
		// wrapper.
		VdsAgent.showAtLocation(datePickerPop,v,Gravity.BOTTOM, 0,0);
	}
	/**
	 * Takes one of two request paths depending on whether an avatar was picked. Both delay the
	 * result 800 ms onto the main thread and are bound to the activity lifecycle. Failures go to
	 * errorHandler. On success it caches the model, posts RefreshFriendsEvent only if the cache
	 * write succeeded, and shows a toast. It finishes the activity only when backPrevious is true.
	 */
	private void save(final boolean backPrevious) {
		showLoadingWithMessage(getString(R.string.loading_save));
		if (TextUtils.isEmpty(avatarPath)) {
			// Without a new avatar the head image argument is null. The birth value is converted
			// from milliseconds to seconds, so 1000000000000 is sent as "1000000000".
			ApiRequests.getData(
					UpdateUserInfoParams.buildUpdateUserInfoParams(userInfo.getUser_id(), null,
							userInfo.getNick_name(), userInfo.getEmail(),
							birthTimestamp == 0 ? "" : String.valueOf(birthTimestamp / 1000),
							selectedGender,
							selectedMarital,
							selectedChildren,
							selectedEducation,
							selectedCareer, address, userInfo.getAlipay_cash_account(),
							userInfo.getWeChat_account())).delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
					.compose(bindToLifecycle()).subscribe(new Action1<Object>() {
						@Override
						public void call(Object o) {
							// The cached birth is only overwritten when a date was picked or
							// parsed, so a zero timestamp never replaces it.
							if (birthTimestamp != 0)
								userInfo.setBirth(String.valueOf(birthTimestamp / 1000));
							if (UserPrefs.getInstance().saveUserInfo(userInfo))
								EventDispatcherHolder.getInstance().post(new RefreshFriendsEvent());
							dismissLoading();
							ToastUtils.show(UserInfoActivity.this, getString(R.string.update_user_info_success));
							if (backPrevious)
								finish();
						}
					}, errorHandler);
			return;
		}
		ApiRequests.uploadFile(avatarPath).delay(800L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.flatMap(new Func1<UploadFileModel, Observable<Object>>() {
					@Override
					public Observable<Object> call(UploadFileModel uploadFileModel) {
						// The first returned entry becomes the head image; a null or empty upload
						// result yields an empty string, which is then sent in the update.
						if (uploadFileModel != null && !CollectionUtil.isEmpty(uploadFileModel.getList()))
							headImg = uploadFileModel.getList().get(0);
						else
							headImg = "";
						// The update request starts only after the upload emits, so it always
						// carries the uploaded reference.
						return ApiRequests.getData(
								UpdateUserInfoParams.buildUpdateUserInfoParams(userInfo.getUser_id(), headImg,
										userInfo.getNick_name(), userInfo.getEmail(),
										birthTimestamp == 0 ? "" : String.valueOf(birthTimestamp / 1000),
										selectedGender,
										selectedMarital,
										selectedChildren,
										selectedEducation,
										selectedCareer, address,
										userInfo.getAlipay_cash_account(),
										userInfo.getWeChat_account()));
					}
				})
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object model) {
						userInfo.setHead_img(headImg);
						if (UserPrefs.getInstance().saveUserInfo(userInfo))
							EventDispatcherHolder.getInstance().post(new RefreshFriendsEvent());
						dismissLoading();
						ToastUtils.show(UserInfoActivity.this, getString(R.string.update_user_info_success));
						if (backPrevious) {
							finish();
						}
					}
				}, errorHandler);
	}

	private void showGenderPicker(View v) {
		// Like the date picker, each option popup is created on first use with the selection of
		// that moment, then reused.
		if (genderPop == null)
			genderPop = new UserInfoSelectPop(this, genderOptions, selectedGender, new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// position is an index into the option array and doubles as the code stored in
					// the model.
					selectedGender = position;
					textGender.setText(genderOptions[selectedGender]);
					userInfo.setGender(selectedGender);
					dirty = true;
					genderPop.dismiss();
				}
			});
		VdsAgent.showAtLocation(genderPop, v, Gravity.BOTTOM, 0,0);
	}

	private void showEducationPicker(View v) {
		if (educationPop == null)
			educationPop = new UserInfoSelectPop(this, educationOptions, selectedEducation, new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					selectedEducation = position;
					textEducation.setText(educationOptions[selectedEducation]);
					userInfo.setEducation(selectedEducation);
					dirty = true;
					educationPop.dismiss();
				}
			});
		VdsAgent.showAtLocation(educationPop, v, Gravity.BOTTOM, 0,0);
	}

	private void showCareerPicker(View v) {
		if (careerPop == null)
			careerPop = new UserInfoSelectPop(this, careerOptions, selectedCareer, new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					selectedCareer = position;
					textCareer.setText(careerOptions[selectedCareer]);
					userInfo.setProfession(selectedCareer);
					dirty = true;
					careerPop.dismiss();
				}
			});
		VdsAgent.showAtLocation(careerPop, v, Gravity.BOTTOM, 0,0);
	}

	private void showMaritalPicker(View v) {
		if (maritalPop == null)
			maritalPop = new UserInfoSelectPop(this, maritalOptions, selectedMarital, new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					selectedMarital = position;
					textMarital.setText(maritalOptions[selectedMarital]);
					userInfo.setMarry(selectedMarital);
					dirty = true;
					maritalPop.dismiss();
				}
			});
		VdsAgent.showAtLocation(maritalPop, v, Gravity.BOTTOM, 0,0);
	}

	private void showChildrenPicker(View v) {
		if (childrenPop == null)
			childrenPop = new UserInfoSelectPop(this, childrenOptions, selectedChildren, new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					selectedChildren = position;
					textChild.setText(childrenOptions[selectedChildren]);
					userInfo.setChildren(selectedChildren);
					dirty = true;
					childrenPop.dismiss();
				}
			});
		VdsAgent.showAtLocation(childrenPop, v, Gravity.BOTTOM, 0,0);
	}

	/**
	 * Fetches the profile by the cached user id. The five fields copied from the cached model onto
	 * the response keep those values after the swap. The fresh model replaces userInfo and is
	 * shown only when caching it succeeds; otherwise the screen keeps the cached data.
	 */
	private void loadUserInfo() {
		showLoading();
		ApiRequests.requestData(UserInfoParams.buildUserInfoParams(userInfo.getUser_id()), UserInfoModel.class)
				.compose(bindToLifecycle()).subscribe(new Action1<UserInfoModel>() {
					@Override
					public void call(UserInfoModel userInfoModel) {
						dismissLoading();
						userInfoModel.setPhone(userInfo.getPhone());
						userInfoModel.setHabitNumber(userInfo.getHabitNumber());
						userInfoModel.setHabit(userInfo.getHabit());
						userInfoModel.setTree(userInfo.getTree());
						userInfoModel.setToken(userInfo.getToken());
						if (UserPrefs.getInstance().saveUserInfo(userInfoModel)) {
							userInfo = userInfoModel;
							refreshViews();
						}
					}
				}, errorHandler);
	}

	private void refreshViews() {
		// Stored birth is either epoch seconds or a dash-separated date. "631152000" is multiplied
		// by 1000 and formatted in the default time zone, then split on ':' into year, month and
		// day. A value like "1990-05-20" makes Long.valueOf throw NumberFormatException, and the
		// fallback splits it on '-' into 1990, 5, 20.
		if (!TextUtils.isEmpty(userInfo.getBirth())) {
			String[] dateArr;
			try {
				long birth = Long.valueOf(userInfo.getBirth()) * 1000;
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd");
				Date date= new Date(birth);


				dateArr = simpleDateFormat.format(date).split(":");
				birthYear = Integer.valueOf(dateArr[0]);
				birthMonth = Integer.valueOf(dateArr[1]);
				birthDay = Integer.valueOf(dateArr[2]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				dateArr = userInfo.getBirth().split("-");
				birthYear = Integer.valueOf(dateArr[0]);
				birthMonth = Integer.valueOf(dateArr[1]);
				birthDay = Integer.valueOf(dateArr[2]);
			}

			// Derives birthTimestamp from the parsed parts and shows the date in yyyy-MM-dd form.
			updateBirthdayText();
		}
		textNickName.setText(userInfo.getNick_name());
		setOptionText(textGender, genderOptions, userInfo.getGender());
		setOptionText(textEducation, educationOptions, userInfo.getEducation());
		setOptionText(textCareer, careerOptions, userInfo.getProfession());
		setOptionText(textMarital, maritalOptions, userInfo.getMarry());
		setOptionText(textChild, childrenOptions, userInfo.getChildren());
		textEmail.setText(userInfo.getEmail());

		// changeLocation marks the screen dirty, so dirty is cleared afterwards because filling
		// views from the model is not a user edit.
		address = userInfo.getAddress();
		textWechatPay.setText(userInfo.getWeChat_account());
		textAlipay.setText(userInfo.getAlipay_cash_account());
		if (address != null) {
			changeLocation(address);
			dirty = false;
		}
		ImageLoader.loadAvatar(this, imgAvatar, userInfo.getHead_img());
		// The selected indices are synced to the model here so that save sends the loaded values
		// when no picker was used.
		selectedGender = userInfo.getGender();
		selectedChildren = userInfo.getChildren();
		selectedEducation = userInfo.getEducation();
		selectedCareer = userInfo.getProfession();
		selectedMarital = userInfo.getMarry();
	}

	@SuppressLint("SimpleDateFormat")
	private void updateBirthdayText() {
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		}

		try {
			Date date = dateFormat.parse(String.valueOf(birthYear) + "-" + birthMonth + "-" + birthDay);
			birthTimestamp = date.getTime();
			textBirthday.setText(dateFormat.format(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onImageSelected(String image) {
		avatarPath = image;
		ImageLoader.loadAvatar(this, imgAvatar, image);
		dirty = true;
	}

	@Override
	protected String getPageName() {
		return getString(R.string.statistics_user_info);
	}

	//修改昵称、邮箱、支付宝账号、微信号
	@Subscribe
	public void changeData(EventMessage msg) {
		switch (msg.getType()) {
			case 1://变更昵称
				textNickName.setText(msg.getContent());
				userInfo.setNick_name(msg.getContent());
				dirty = true;
				break;
			case 2://变更邮箱
				textEmail.setText(msg.getContent());
				userInfo.setEmail(msg.getContent());
				dirty = true;
				break;
			case 3://支付宝账号
				textAlipay.setText(msg.getContent());
				userInfo.setAlipay_cash_account(msg.getContent());
				dirty = true;
				break;
			case 4://微信号
				textWechatPay.setText(msg.getContent());
				userInfo.setWeChat_account(msg.getContent());
				dirty = true;
				break;
		}
	}
	@Subscribe
	public void changeLocation(AddressModel newAddress) {//修改地址
		address = newAddress;
		if (!TextUtils.isEmpty(address.getAddress())) {
			textAddress.setText(address.getAddress());
		}
		if (!TextUtils.isEmpty(address.getDetail())) {//详细地址
			textAddressDetail.setVisibility(View.VISIBLE);
			textAddressDetail.setText(address.getDetail());
		} else {
			textAddressDetail.setVisibility(View.GONE);
		}
		dirty = true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_info;
	}

	@Override
	protected void initViews() {
		// Registration is needed before edit screens post results back. It is undone in onDestroy.
		EventDispatcherHolder.getInstance().register(this);
		textTitle.setText(getString(R.string.user_info));
		textActionbarRightTitle.setText(getString(R.string.edit));
		// userInfo must be set here, before refreshViews and loadUserInfo, because both
		// dereference it.
		userInfo = UserPrefs.getInstance().getUserInfo();
		refreshViews();
		loadUserInfo();
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onBackPressed() {
		// With unsaved edits a prompt appears. Cancel discards the edits and finishes, while OK
		// calls save(true) so the activity finishes only after the save succeeds. Without edits it
		// finishes at once.
		if (dirty) {
			final PromptDialog dialog = PromptDialog.showPrompt(this,
					getString(R.string.activity_user_info_save_title),
					getString(R.string.activity_user_info_save_content));
			dialog.setCancelClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					dialog.dismiss();
					finish();
				}
			});
			dialog.setOkClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					dialog.dismiss();
					save(true);
				}
			});
		} else
			finish();
	}

	/**
	 * Only the back icon and the Edit/Save title work outside edit mode; every other row returns
	 * early unless editing is true. The back icon finishes directly, without the unsaved-changes
	 * prompt.
	 */
	@OnClick({R.id.rl_avatar, R.id.rl_birthday, R.id.rl_gender, R.id.img_back, R.id.text_actionbar_right_title, R.id.rl_address, R.id.rl_career, R.id.rl_child, R.id.rl_marital, R.id.rl_education, R.id.rl_alipay, R.id.rl_email, R.id.rl_wechat, R.id.rl_nick_name})
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.img_back:
				UserInfoActivity.this.finish();
				break;
			case R.id.rl_avatar:
				if (!editing)
					return;
				requestPhotoPermission(v);
				break;
			case R.id.rl_nick_name://昵称
				if (!editing)
					return;
				SetDataActivity.start(UserInfoActivity.this, 1, userInfo.getNick_name());
				break;
			case R.id.rl_birthday:
				if (!editing)
					return;
				showBirthdayPicker(v);
				break;
			case R.id.rl_gender:
				if (!editing)
					return;
				showGenderPicker(v);
				break;
			case R.id.rl_education:
				if (!editing)
					return;
				showEducationPicker(v);
				break;
			case R.id.rl_career:
				if (!editing)
					return;
				showCareerPicker(v);
				break;
			case R.id.rl_marital:
				if (!editing)
					return;
				showMaritalPicker(v);
				break;
			case R.id.rl_child:
				if (!editing)
					return;
				showChildrenPicker(v);
				break;
			case R.id.rl_address:
				if (!editing)
					return;
				SetAddressActivity.start(UserInfoActivity.this, address);
				break;
			case R.id.rl_email:
				if (!editing)
					return;
				SetDataActivity.start(UserInfoActivity.this, 2, userInfo.getEmail());
				break;
			case R.id.rl_wechat:
				if (!editing)
					return;
				SetDataActivity.start(UserInfoActivity.this, 4, userInfo.getWeChat_account());
				break;
			case R.id.rl_alipay:
				if (!editing)
					return;
				SetDataActivity.start(UserInfoActivity.this, 3, userInfo.getAlipay_cash_account());
				break;
			case R.id.text_actionbar_right_title://编辑
				// Taps less than 1000 ms after the last accepted one are dropped; for example,
				// taps at 5000 and 5600 ms accept only the first.
				if (lastClickTime != 0 && (System.currentTimeMillis() - lastClickTime < 1000))
					return;
				lastClickTime = System.currentTimeMillis();
				// In edit mode a missing network keeps the screen editing. Otherwise save runs
				// asynchronously, and the label returns to Edit without waiting for the result.
				if (editing) {
					if (!checkNetwork())
						return;
					save(false);
					textActionbarRightTitle.setText(getString(R.string.edit));
				} else {
					textActionbarRightTitle.setText(getString(R.string.save));
				}
				editing = !editing;
				// dirty is cleared on both entering and leaving edit mode.
				dirty = false;
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters so the bus stops delivering events to a destroyed activity.
		super.onDestroy();
		EventDispatcherHolder.getInstance().unregister(this);
	}
}
