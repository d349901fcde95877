/*
 * Shows a web page in a WebView and lets the page call into native code through a JavaScript
 * object named "Android". Bridge calls arrive on a WebView thread, not the main thread. So each
 * call only packs an action code and its argument into a Message and sends it to the activity's
 * Handler. handleMessage then runs the action on the main thread: it opens a nested copy of this
 * screen, asks for permissions before paying, connects to customer service, opens the wish list,
 * or finishes. Navigation stays on the starting link's host, and onDestroy drops queued messages
 * before it tears down the WebView.
 */
package com.belrovo.showki.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.hyphenate.helpdesk.easeui.inter.OnConnectCustomerListener;
import com.hyphenate.helpdesk.easeui.ui.BaseChatActivity;
import com.hyphenate.helpdesk.easeui.util.LoginUtil;
import com.belrovo.showki.R;
import com.belrovo.showki.model.PayResultAlipayModel;
import com.belrovo.showki.ui.widget.HorizontalProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CloseActivityEvent;
import unnamed.ColorUtil;
import unnamed.EventDispatcherHolder;
import rx.functions.Func1;
import unnamed.Logger;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.NetworkUtil;
import rx.Observable;
import rx.schedulers.Schedulers;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class OutLinkActivity extends BaseActivity implements Handler.Callback {

    /**
     * These views are assigned by OutLinkActivity_ViewBinding, and unbinding sets them back to
     * null. rlParent is the container that the WebView is detached from in onDestroy.
     */
    @BindView(R.id.rl_action_bar)RelativeLayout rlActionBar;
    @BindView(R.id.img_back)ImageView imgBack;
    @BindView(R.id.text_title)TextView textTitle;
    @BindView(R.id.rl_parent)RelativeLayout rlParent;
    @BindView(R.id.progressView) HorizontalProgressView progressView;
    @BindView(R.id.webView)WebView webView;

    /**
     * getClass().getName() gives the fully qualified class name, and that name is used as the log
     * tag.
     */
    private final String tag = getClass().getName();

    /**
     * Created in initViews on the main thread, so messages sent from the bridge threads are
     * handled there. It is null until initViews reaches that line.
     */
    private Handler handler;

    /**
     * The bridge, closeActivity, handleMessage and onDestroy all share these codes. They must stay
     * distinct, because handleMessage switches on them and onDestroy removes each one by value.
     */
    private final int msgShowGo = 1;
    private final int msgAlipay = 2;
    private final int msgClose = 3;
    private final int msgConnectKf = 4;
    private final int msgOpenWishList = 5;

    private String title;
    private String host;

    /**
     * The action bar is shown here, because initViews reads key_show_action_bar with a default of
     * true when the extra is absent.
     */
    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, OutLinkActivity.class);
        starter.putExtra("key_link", url);
        starter.putExtra("key_title", title);
        context.startActivity(starter);
    }

    /**
     * handleMessage calls this with a null title and false for pages opened through showGo. Those
     * pages therefore have no title bar and no page name.
     */
    public static void startWithActionBar(Context context, String url, String title, boolean showActionBar) {
        Intent starter = new Intent(context, OutLinkActivity.class);
        starter.putExtra("key_link", url);
        starter.putExtra("key_title", title);
        starter.putExtra("key_show_action_bar", showActionBar);
        context.startActivity(starter);
    }

    /**
     * payV2 blocks until the payment flow returns, so it runs on the io scheduler. A null result
     * map becomes a null model, which the filter drops, so the subscriber never sees null. Only a
     * successful result shows a toast; any other result shows nothing. Stream errors go to
     * errorHandler.
     */
    private void pay(String payInfo) {
        Observable.just(payInfo)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<String, PayResultAlipayModel>() {
                    @Override
                    public PayResultAlipayModel call(String payInfo) {
                        PayTask alipay = new PayTask(OutLinkActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        return result == null ? null : new PayResultAlipayModel(result);
                    }
                })
                .filter(new Func1<PayResultAlipayModel, Boolean>() {
                    @Override
                    public Boolean call(PayResultAlipayModel model) {
                        return model != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PayResultAlipayModel>() {
                    @Override
                    public void call(PayResultAlipayModel model) {
                        if (model.isSuccess()) {
                            ToastUtils.show(OutLinkActivity.this,
                                    getString(R.string.activity_recharge_success));
                        }
                    }
                }, errorHandler);
    }

    private void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled, or the page cannot reach the bridge that initViews
        // registers.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The network is checked once, when the WebView is set up. When offline, cached copies are
        // served even if stale, and the network is used only for pages that are not cached.
        if (NetworkUtil.isNetworkAvailable()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden when progress reaches 100. Nothing in this class shows it
                // again, so later navigations in this view load without a progress bar.
                if (null != progressView) {
                    progressView.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressView.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        VdsAgent.setWebChromeClient(webView,webChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages whose certificate fails validation
                handler.cancel();
            }

            // The host of the starting link, stored in initViews, decides what stays in this view.
            // If the link began on host A, a click to host A loads here with the bridge still
            // attached. A click to host B goes to ACTION_VIEW, and returning true stops the
            // WebView from loading it. A URL with no host parses to a null host, which differs
            // from a non-null host, so it is also sent to ACTION_VIEW.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.logDebug(tag, url);
                // Only the link's own site stays in this view, which carries the native bridge;
                // any other site opens in the browser.
                if (!TextUtils.equals(host, Uri.parse(url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Logs in to the helpdesk with the stored user's phone number. onLoading shows a loading
     * dialog, and both onError and onSuccess dismiss it. The chat screen opens only on success,
     * and an error is only logged, so the user sees no message.
     */
    private void connectCustomerService() {
        String phoneNumber = UserPrefs.getInstance().getUserInfo().getPhone();
        LoginUtil.getLoginUtil().connectCustomer(phoneNumber, "CUSTOMER_SERVICE_PASSWORD", new OnConnectCustomerListener() {
            @Override
            public void onError(int code, String message) {
                dismissLoading();
                Logger.logDebug(tag, message);
            }

            @Override
            public void onLoading() {
                showLoadingWithMessage(getString(R.string.loading_connect_customer));
            }

            @Override
            public void onSuccess() {
                dismissLoading();
                BaseChatActivity.launch(OutLinkActivity.this);
            }
        });
    }

    /**
     * Registered in initViews under the name "Android", so the page calls it as window.Android.
     * Its methods run on a WebView thread, which is why every UI action goes through handler
     * instead of running here.
     */
    private final class JavascriptBridge {

        @JavascriptInterface
        public void showGo(String url) {
            Message message = new Message();
            message.what = msgShowGo;
            // A relative path is appended to a fixed base: a path "/a" becomes the base followed
            // by "/a". The new screen's allowed host is therefore the base's host, not this page's
            // host.
            message.obj = "http://api.service.example" + url;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void alipay(String payInfo) {
            Message message = new Message();
            message.what = msgAlipay;
            message.obj = payInfo;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public void connectKF(String info) {
            Message message = new Message();
            message.what = msgConnectKf;
            message.obj = info;
            handler.sendMessage(message);
        }

        @JavascriptInterface
        public String getUserID(){
            return UserPrefs.getInstance().getUserInfo().getUser_id();
        }

        @JavascriptInterface
        public void goApp(){
            handler.sendEmptyMessage(msgClose);
        }

        @JavascriptInterface
        public void openWishList() {
            handler.sendEmptyMessage(msgOpenWishList);
        }
    }

    /**
     * Asks for phone-state and storage permissions in one dialog. The onClose, onDeny and
     * onGuarantee callbacks do nothing. pay runs only from onFinish, and only when doPay is true.
     */
    public void requestPayPermission(final boolean doPay, final String payInfo) {
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, getString(R.string.permission_cus_item_phone),
                R.drawable.permission_ic_phone));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_cus_item_storage),
                R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title(getString(R.string.permission_cus_title))
                .permissions(permissionItems)
                .filterColor(ColorUtil.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg(getString(R.string.permission_cus_pay))
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback(){

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onFinish() {
                        if (doPay) {
                            pay(payInfo);
                        }
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    /**
     * The event bus registered in initViews calls this on the thread that posted the event.
     * Sending msgClose makes finish run on the main thread, through handleMessage, whatever thread
     * posted.
     */
    @Subscribe
    public void closeActivity(CloseActivityEvent event) {
        handler.sendEmptyMessage(msgClose);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_link;
    }

    /**
     * host must be set before any navigation, because shouldOverrideUrlLoading compares against
     * it. If the title extra is empty, the layout's own title text is kept.
     */
    @Override
    protected void initViews() {
        EventDispatcherHolder.getInstance().register(this);
        initWebView();
        handler = new Handler(this);
        String link = getIntent().getStringExtra("key_link");
        host = Uri.parse(link).getHost();
        title = getIntent().getStringExtra("key_title");
        boolean showActionBar = getIntent().getBooleanExtra("key_show_action_bar", true);
        if (!showActionBar) {
            rlActionBar.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            textTitle.setText(title);
        }
        webView.loadUrl(link);
        Logger.logDebug(tag, link);
        webView.addJavascriptInterface(new JavascriptBridge(), "Android");
    }

    /**
     * Each case runs on the main thread. String.valueOf turns a null msg.obj into the text "null".
     * Returning false lets the Handler's own handleMessage run too, and for a plain Handler that
     * does nothing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case msgClose:
                finish();
                break;
            case msgAlipay:
                requestPayPermission(true, String.valueOf(msg.obj));
                break;
            case msgShowGo:
                // Opens a new OutLinkActivity on top of this one and leaves this screen in the
                // back stack. It passes false so the nested page shows no action bar.
                startWithActionBar(this, String.valueOf(msg.obj), null,false);
                break;
            case msgConnectKf:
                connectCustomerService();
                break;
            case msgOpenWishList:
                MyWishListActivity.start(this);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void initData() {
        // The on-screen back arrow always closes the screen, unlike the hardware back key, which
        // first walks the page history. VdsAgent.onClick records the click before the screen
        // finishes.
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
    protected String getPageName() {
        // This is the title extra, which is null for pages opened through showGo.
        return title;
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page's own history first, and the activity closes only from the
        // first page. The null check covers calls made after onDestroy has cleared webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every queued code stops finish, pay or a launch from running after destruction.
        // The WebView is detached from rlParent before destroy, and setting it to null keeps
        // onBackPressed's check valid. Unregistering from the bus stops further closeActivity
        // calls.
        super.onDestroy();
        handler.removeMessages(msgClose);
        handler.removeMessages(msgAlipay);
        handler.removeMessages(msgShowGo);
        handler.removeMessages(msgConnectKf);
        handler.removeMessages(msgOpenWishList);
        if (null != webView) {
            rlParent.removeView(webView);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        EventDispatcherHolder.getInstance().unregister(this);
    }
}
