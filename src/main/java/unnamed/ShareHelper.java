/*
 * Shares a ShareModel to QQ, Qzone, WeChat, WeChat Moments or Sina Weibo through the Umeng share
 * SDK and reports the outcome as a toast. The public methods choose the platform. The WeChat and
 * Sina methods can first show a HiPermission prompt and then share only from its onFinish
 * callback, while showSharePopup always prompts before opening SharePop. Every share ends in
 * shareToPlatform, whose shareListener sends success, error and cancel to onShareResult. That
 * method builds the platform label plus the outcome text in shareResult and posts the toast to the
 * UI thread.
 */
package unnamed;

import android.Manifest;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.agent.VdsAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.belrovo.showki.R;
import com.belrovo.showki.model.ShareModel;
import com.belrovo.showki.ui.pop.SharePop;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * ShareHelper
 */
public class ShareHelper
{
    private final String tag = getClass().getName();

    /**
     * Holds the last composed toast text; the posted Runnable reads it when it runs, not when it
     * is posted.
     */
    private String shareResult;

    /**
     * These codes pass from shareListener to onShareResult. As final fields with constant
     * initializers they are compile-time constants, which is what lets them serve as switch case
     * labels.
     */
    private final int resultSuccess = 1;
    private final int resultFailure = 2;
    private final int resultCancel = 3;

    /**
     * Supplies strings and resources, the SDK and permission contexts, and runOnUiThread for the
     * toast.
     */
    private BaseActivity activity;

    public ShareHelper(BaseActivity activity)
    {
        this.activity = activity;
    }

    private UMShareListener shareListener = new UMShareListener()
    {
        // Nothing is shown when a share starts; only the three outcomes produce a toast.
        @Override
        public void onStart(SHARE_MEDIA share_media)
        {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media)
        {
            onShareResult(share_media, resultSuccess);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable)
        {
            onShareResult(share_media, resultFailure);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media)
        {
            onShareResult(share_media, resultCancel);
        }
    };

    private void onShareResult(SHARE_MEDIA share_media, int result)
    {
        // Only QQ/QZONE and WEIXIN/WEIXIN_CIRCLE are matched explicitly; every other platform,
        // SINA included, gets the Sina label.
        if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE)
        {
            shareResult = activity.getString(R.string.login_qq);
        } else if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE)
        {
            shareResult = activity.getString(R.string.login_wechat);
        } else
        {
            shareResult = activity.getString(R.string.login_sina);
        }

        // Example: a successful WEIXIN_CIRCLE share gives the login_wechat text followed by the
        // share_success text.
        switch (result)
        {
            case resultSuccess:
                shareResult = shareResult.concat(activity.getString(R.string.share_success));
                break;
            case resultFailure:
                shareResult = shareResult.concat(activity.getString(R.string.share_failure));
                break;
            case resultCancel:
                shareResult = shareResult.concat(activity.getString(R.string.share_cancel));
                break;
        }

        // Posting to the UI thread lets the toast show even when the SDK reports from another
        // thread.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ToastUtils.show(activity, shareResult);
            }
        });
    }

    private void shareToPlatform(ShareModel shareModel, SHARE_MEDIA shareMedia)
    {
        UMWeb web = new UMWeb(shareModel.getTargetUrl());
        web.setTitle(shareModel.getTitle());
        // Only a string starting with "http" is used as a remote thumbnail. Null, empty or other
        // strings, such as a local path, fall back to the launcher icon.
        if (!TextUtils.isEmpty(shareModel.getImage()) && shareModel.getImage().startsWith("http"))
        {
            web.setThumb(new UMImage(activity, shareModel.getImage()));
        } else
        {
            web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        }
        web.setDescription(shareModel.getText());
        // The model text is sent both as the share text and as the web description. setCallback
        // routes every outcome to shareListener, and share() starts the SDK flow.
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(shareMedia)
                .withText(shareModel.getText())
                .withMedia(web)
                .setCallback(shareListener);
        shareAction.share();
    }

    /**
     * With check false the share starts at once; with check true the same share waits for the
     * permission prompt. circle selects WEIXIN_CIRCLE over WEIXIN.
     */
    private void shareWechatWithPermission(final ShareModel shareModel, final boolean circle, boolean check)
    {
        if (!check)
        {
            if (circle)
                shareToPlatform(shareModel, SHARE_MEDIA.WEIXIN_CIRCLE);
            else
                shareToPlatform(shareModel, SHARE_MEDIA.WEIXIN);
        } else
        {
            // Asks for phone state and storage. The share happens only from callback onFinish() with no
            // arguments; the other three callbacks do nothing.
            List<PermissionItem> permissionItems = new ArrayList<>();
            permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE,
                    activity.getString(R.string.permission_cus_item_phone), R.drawable.permission_ic_phone));
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    activity.getString(R.string.permission_cus_item_storage), R.drawable.permission_ic_storage));
            // The prompt's filter color is colorPrimary, resolved against the activity's theme.
            HiPermission.create(activity)
                    .title(activity.getString(R.string.permission_cus_title))
                    .permissions(permissionItems)
                    .filterColor(ColorUtil.getColor(activity.getResources(), R.color.colorPrimary, activity.getTheme()))
                    .msg(activity.getString(R.string.permission_cus_wechat_share))
                    .style(R.style.PermissionBlueStyle)
                    .checkMutiPermission(new PermissionCallback()
                    {
                        @Override
                        public void onClose()
                        {

                        }

                        @Override
                        public void onDeny(String permission, int position)
                        {

                        }

                        @Override
                        public void onFinish()
                        {
                            if (circle)
                                shareToPlatform(shareModel, SHARE_MEDIA.WEIXIN_CIRCLE);
                            else
                                shareToPlatform(shareModel, SHARE_MEDIA.WEIXIN);
                        }

                        @Override
                        public void onGuarantee(String permission, int position)
                        {

                        }
                    });
        }
    }

    /** 显示分享地方选择的菜单 **/

    public final void showSharePopup(final View view, final ShareModel model)
    {
        // The popup always goes through this permission prompt and appears only from callback onFinish().
        List<PermissionItem> permissionItems = new ArrayList<>();
        // These are the same phone-state and storage items the WeChat share requests, but with the
        // general share message.
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE,
                activity.getString(R.string.permission_cus_item_phone), R.drawable.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                activity.getString(R.string.permission_cus_item_storage), R.drawable.permission_ic_storage));
        HiPermission.create(activity)
                .title(activity.getString(R.string.permission_cus_title))
                .permissions(permissionItems)
                .filterColor(ColorUtil.getColor(activity.getResources(), R.color.colorPrimary, activity.getTheme()))
                .msg(activity.getString(R.string.permission_cus_share))
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback()
                {
                    @Override
                    public void onClose()
                    {

                    }

                    @Override
                    public void onDeny(String permission, int position)
                    {

                    }

                    @Override
                    public void onFinish()
                    {
                        SharePop sharePop = new SharePop(activity, model);
                        // If SharePop is a PopupWindow, the call goes through
                        // VdsAgent.showAtLocation with the same arguments; otherwise its own
                        // showAtLocation is called. Both place it at the bottom of the anchor
                        // view's window with zero offset.
                        if (!(sharePop instanceof PopupWindow))
                            sharePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                        else
                            VdsAgent.showAtLocation(sharePop, view, Gravity.BOTTOM, 0, 0);
                    }

                    @Override
                    public void onGuarantee(String permission, int position)
                    {

                    }
                });
    }

    /**
     * QQ and Qzone shares never show a permission prompt.
     */
    public final void shareToQq(ShareModel shareModel)
    {
        shareToPlatform(shareModel, SHARE_MEDIA.QQ);
    }

    /**
     * check chooses between sharing directly and asking for permissions first.
     */
    public final void shareToWechatFriend(ShareModel shareModel, boolean check)
    {
        shareWechatWithPermission(shareModel, false, check);
    }

    public final void shareToQzone(ShareModel shareModel)
    {
        shareToPlatform(shareModel, SHARE_MEDIA.QZONE);
    }

    public final void shareToWechatCircle(ShareModel shareModel, boolean check)
    {
        shareWechatWithPermission(shareModel, true, check);
    }

    /**
     * When check is true, Sina asks only for storage, not phone state.
     */
    public final void shareToSina(final ShareModel shareModel, boolean check)
    {
        if (!check)
        {
            shareToPlatform(shareModel, SHARE_MEDIA.SINA);
        } else
        {
            List<PermissionItem> permissionItems = new ArrayList<>();
            permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    activity.getString(R.string.permission_cus_item_storage), R.drawable.permission_ic_storage));
            HiPermission.create(activity)
                    .title(activity.getString(R.string.permission_cus_title))
                    .permissions(permissionItems)
                    .filterColor(ColorUtil.getColor(activity.getResources(), R.color.colorPrimary, activity.getTheme()))
                    .msg(activity.getString(R.string.permission_cus_sina_share))
                    .style(R.style.PermissionBlueStyle)
                    .checkMutiPermission(new PermissionCallback()
                    {
                        @Override
                        public void onClose()
                        {

                        }

                        @Override
                        public void onDeny(String permission, int position)
                        {

                        }

                        @Override
                        public void onFinish()
                        {
                            shareToPlatform(shareModel, SHARE_MEDIA.SINA);
                        }

                        @Override
                        public void onGuarantee(String permission, int position)
                        {

                        }
                    });
        }
    }

}
