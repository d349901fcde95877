/*
 * Scanner screen that acts only on a scanned phone number. A result that passes the checks opens
 * the add-friend search for it and closes the scanner; anything else resets the preview and
 * resumes scanning. The camera is set up in initViews, and the back icon just finishes the screen.
 */
package com.belrovo.showki.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;

import unnamed.BaseScanActivity;
import unnamed.Logger;
import unnamed.ValidateUtils;

public class ScanActivity extends BaseScanActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, ScanActivity.class);
    context.startActivity(intent);
  }

  @BindView(R.id.img_back)
  ImageView imgBack;

  private final String TAG = getClass().getName();

  @Override
  public void onScanResult(String result) {
    Logger.logDebug(TAG, result);
    // A result must be exactly 11 characters and pass ValidateUtils.isPhone. For example, a
    // 12-character code or a URL goes back to scanning.
    if (!TextUtils.isEmpty(result)
        && result.length() == 11
        && ValidateUtils.isPhone(result)) {
      AddFriendSearchActivity.start(this, result);
      finish();
      return;
    }
    // Both calls are needed so the camera keeps looking for the next code after a rejected result.
    resetPreview();
    resumeScanning();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_scan;
  }

  @Override
  protected void initViews() {
    initCamera();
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
  }

  @Override
  protected int getStatusBarColor() {
    return getResources().getColor(R.color.scanBg);
  }

  @Override
  protected String getPageName() {
    return getString(R.string.statistics_scan);
  }
}
