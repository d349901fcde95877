/*
 * Shows a bottom popup offering camera, album or cancel. Clicks arrive through the @OnClick
 * method; each choice closes the popup first and then, if the host activity is a
 * BasePhotoActivity, asks it to open the camera or the gallery.
 */
package com.belrovo.showki.ui.pop;

import android.view.View;

import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrovo.showki.R;

import unnamed.BaseActivity;
import unnamed.BasePhotoActivity;
import unnamed.BasePopup;

public class SelectPhotoPop extends BasePopup {

    private BasePhotoActivity photoListener;


    public SelectPhotoPop(BaseActivity activity) {
        super(activity);

        setAnimationStyle(R.style.Pop_Bottom_Style);

        // For any other host, photoListener stays null and the two photo options only close the
        // popup.
        if (activity instanceof BasePhotoActivity) {
            photoListener = (BasePhotoActivity) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_select_photo;
    }


    @Override
    protected void initViews() {

    }

    @OnClick({R.id.text_take_photo, R.id.text_choose_from_album, R.id.text_cancel})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.text_take_photo:
                dismiss();
                if (photoListener != null) photoListener.openCamera();
                break;
            case R.id.text_choose_from_album:
                dismiss();
                if (photoListener != null) photoListener.openGallery();
                break;
            case R.id.text_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
