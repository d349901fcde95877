/*
 * Screen for publishing a custom wish. The user enters a title, a gold amount and a message, picks
 * a photo, and may allow stranger payment with an optional cupid value chosen in a popup. On start
 * it shows the cached wish count from user preferences and refreshes it from the personal center
 * request. Publishing validates the form, uploads the photo, sends the wish with the uploaded file
 * reference, and closes the screen once a result arrives. imagePath is set only in
 * onImageSelected, and cupidValue only by the popup or the stranger toggle.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PersonalCenterModel;
import com.belrovo.showki.model.UploadFileModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.pop.CupidPop;
import com.belrovo.showki.ui.widget.CheckImageView;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import unnamed.BasePhotoActivity;
import unnamed.CollectionUtil;
import unnamed.CupidListener;
import unnamed.ImageLoader;
import unnamed.PersonalCenterParams;
import unnamed.SelfDefineWishParams;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.ValidateUtils;

/**
 * 发布自定义许愿页
 */
public class ReleaseCustomWishActivity extends BasePhotoActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, ReleaseCustomWishActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.text_title)
  TextView textTitle;
  @BindView(R.id.edit_wish_title)
  EditText editWishTitle;
  @BindView(R.id.text_wish_value)
  TextView textWishValue;
  @BindView(R.id.edit_wish_gold)
  EditText editWishGold;
  @BindView(R.id.ck_friend_pay)
  CheckImageView ckFriendPay;
  @BindView(R.id.ck_stranger_pay)
  CheckImageView ckStrangerPay;
  @BindView(R.id.edit_wish_message)
  EditText editWishMessage;
  @BindView(R.id.text_release_wish)
  TextView textReleaseWish;
  @BindView(R.id.img_photo)
  ImageView imgPhoto;
  @BindView(R.id.text_cupid)
  TextView textCupid;

  private final String TAG = getClass().getName();

  private UserInfoModel user;
  private PersonalCenterModel personalCenter;

  private String imagePath;
  /**
   * This is resolved through the application instance because the field initializer runs at
   * construction, before the activity's own resources are attached.
   */
  private final String cupidText = App.getInstance().getString(R.string.activity_release_wish_cupid);
  /**
   * Zero means no cupid value has been chosen. releaseWish sends the value only while stranger
   * payment is checked.
   */
  private int cupidValue = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_release_custom_wish;
  }

  @Override
  protected void initViews() {
    textTitle.setText(getString(R.string.release_wish));
    user = UserPrefs.getInstance().getUserInfo();
    personalCenter = UserPrefs.getInstance().getPersonalCenter();
    // The cached count shows at once, and loadPersonalCenter overwrites it when its request
    // returns.
    if (personalCenter != null)
      textWishValue.setText(String.valueOf(personalCenter.getWish_nu()));
    ckFriendPay.setChecked(true);
    ckStrangerPay.setCanCancelCheck(true);
    // This runs after user is read above, because the request uses the user's id.
    loadPersonalCenter();
  }

  @Override
  protected void initData() {
    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        finish();
      }
    });

    imgPhoto.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        requestPhotoPermission(v);
      }
    });

    ckStrangerPay.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Tapping a checked stranger box clears it, resets cupidValue and hides the label. Tapping
        // an unchecked box opens the popup, and the box becomes checked only when the popup's
        // onConfirm runs.
        if (ckStrangerPay.isChecked()) {
          ckStrangerPay.setChecked(false);
          cupidValue = 0;
          textCupid.setVisibility(View.INVISIBLE);
        } else {
          showCupidPop(ckStrangerPay);
        }
      }
    });
  }

  @OnClick(R.id.text_release_wish)
  public void releaseWish() {
    final String title = editWishTitle.getText().toString();
    if (TextUtils.isEmpty(title)) {
      ToastUtils.show(this, getString(R.string.activity_release_wish_title_hint));
      return;
    }
    final String gold = editWishGold.getText().toString();
    if (!ValidateUtils.isNumber(gold)) {
      ToastUtils.show(this, getString(R.string.activity_release_wish_gold_hint));
      return;
    }
    // The amount is compared as a double, so "0.0" counts as zero and the field is rewritten to
    // "0".
    if (Double.valueOf(gold) <= 0) {
      editWishGold.setText("0");
      ToastUtils.show(this, getString(R.string.activity_release_wish_gold_hint));
      return;
    }
    final String message = editWishMessage.getText().toString();
    if (TextUtils.isEmpty(message)) {
      ToastUtils.show(this, getString(R.string.activity_release_wish_message_hint));
      return;
    }
    if (TextUtils.isEmpty(imagePath)) {
      ToastUtils.show(this, getString(R.string.activity_release_wish_image_prompt));
      return;
    }
    if (!checkNetwork()) return;
    showLoadingWithMessage(getString(R.string.loading_release_wish));
    // The image is uploaded first. The wish request runs only if the upload result has a non-empty
    // list, and it sends the list's first entry; otherwise a null result reports the failure.
    ApiRequests
        .uploadFile(imagePath)
        .filter(new Func1<UploadFileModel, Boolean>() {
          @Override
          public Boolean call(UploadFileModel uploadFileModel) {
            return uploadFileModel != null
                && !CollectionUtil.isEmpty(uploadFileModel.getList());
          }
        })
        .flatMap(new Func1<UploadFileModel, Observable<UserInfoModel>>() {
          @Override
          public Observable<UserInfoModel> call(UploadFileModel uploadFileModel) {
            // The wish uses the first uploaded file entry, and the cupid value is sent only while
            // stranger payment is checked; otherwise 0 is sent.
            return ApiRequests
                .requestData(
                    SelfDefineWishParams.buildSelfDefineWishParams(user.getUser_id(), title, gold, message,
                        uploadFileModel.getList().get(0), ckStrangerPay.isChecked() ? cupidValue : 0),
                    UserInfoModel.class);
          }
        })
        .defaultIfEmpty(null)
        .subscribe(new Action1<UserInfoModel>() {
          @Override
          public void call(UserInfoModel userInfoModel) {
            dismissLoading();
            // Success needs a non-empty user id in the response, not just a non-null result.
            if (userInfoModel != null
                && !TextUtils.isEmpty(userInfoModel.getUser_id())) {
              ToastUtils.show(ReleaseCustomWishActivity.this, getString(R.string.release_wish_success));
              MyWishListActivity.start(ReleaseCustomWishActivity.this);
            } else {
              ToastUtils.show(ReleaseCustomWishActivity.this, getString(R.string.release_wish_failure));
            }
            // The screen closes on both outcomes; on success the wish list screen has already been
            // started.
            finish();
          }
        }, errorHandler);
  }

  @Override
  protected void onKeyboardShow() {
    // The publish button is hidden while the keyboard is up and shown again in onKeyboardHide.
    textReleaseWish.setVisibility(View.GONE);
  }

  @Override
  protected void onKeyboardHide() {
    textReleaseWish.setVisibility(View.VISIBLE);
  }

  @Override
  public void onImageSelected(String imagePath) {
    ImageLoader.loadLocalImage(this, imgPhoto, imagePath);
    // The path is kept for releaseWish, which refuses to publish while it is empty.
    this.imagePath = imagePath;
  }

  /**
   * onCupidSelected records the chosen value and shows it after the cupid label, while onConfirm
   * checks the stranger box. The instanceof test sends PopupWindow instances through
   * VdsAgent.showAtLocation; otherwise the popup is shown directly. Either way it is centred on
   * the parent.
   */
  private void showCupidPop(View parent) {
    CupidPop pop = new CupidPop(this, new CupidListener() {
      @Override
      public void onConfirm() {
        ckStrangerPay.setChecked(true);
      }

      @Override
      public void onCupidSelected(int value) {
        cupidValue = value;
        textCupid.setVisibility(View.VISIBLE);
        textCupid.setText(cupidText.concat(String.valueOf(cupidValue)));
      }
    });
    if (!(pop instanceof PopupWindow)) {
      pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
    } else {
      VdsAgent.showAtLocation((PopupWindow) pop, parent, Gravity.CENTER, 0, 0);
    }
  }

  /**
   * Shows loading, fetches the personal center for the current user, caches the result in user
   * preferences and updates the displayed wish count. Failures go to errorHandler.
   */
  private void loadPersonalCenter() {
    showLoading();
    ApiRequests
        .requestData(PersonalCenterParams.buildPersonalCenterParams(user.getUser_id()), PersonalCenterModel.class)
        .compose(bindToLifecycle())
        .subscribe(new Action1<PersonalCenterModel>() {
          @Override
          public void call(PersonalCenterModel personalCenterModel) {
            dismissLoading();
            personalCenter = personalCenterModel;
            UserPrefs.getInstance().savePersonalCenter(personalCenter);
            textWishValue.setText(String.valueOf(personalCenter.getWish_nu()));
          }
        }, errorHandler);
  }

  @Override
  protected String getPageName() {
    return getString(R.string.statistics_release_custom_wish);
  }
}
