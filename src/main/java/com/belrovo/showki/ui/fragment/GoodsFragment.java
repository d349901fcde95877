/*
 * Shows a product web page in a WebView, with a drop-down list of categories fetched from the
 * server. initViews configures the WebView, loads a home URL built from the stored user's id and
 * token with category 0, then fetches the categories, from cache when offline. The fetched list is
 * prefixed with an all-goods entry that points at that home URL and starts selected. Picking a
 * category in the popup moves the selection flag, loads that category's link and shows its name on
 * the label. The page's script calls JsBridge, and showGo passes links through the Handler to the
 * main thread.
 */
package com.belrovo.showki.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.belrovo.showki.R;
import com.belrovo.showki.model.GoodClassifyModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.activity.OutLinkActivity;
import com.belrovo.showki.ui.activity.ReleaseCustomWishActivity;
import com.belrovo.showki.ui.adapter.GoodsClassifyAdapter;
import com.belrovo.showki.ui.widget.HorizontalProgressView;
import com.belrovo.showki.ui.widget.RoundRectDrawable;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.TabFragment;
import unnamed.CollectionUtil;
import unnamed.GoodsClassifyParams;
import unnamed.NetworkUtil;
import unnamed.BaseRecyclerAdapter;
import unnamed.UserPrefs;

public class GoodsFragment extends TabFragment implements Handler.Callback {
    private final String className = this.getClass().getName();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_all_goods)
    TextView textAllGoods;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressView)
    HorizontalProgressView progressView;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    private UserInfoModel user;
    /**
     * Built on the first tap that finds categories loaded, then reused for every later tap.
     */
    private PopupWindow classifyPopup;
    /**
     * Shared by reference with classifyAdapter; after a load, index 0 is always the synthetic
     * all-goods entry.
     */
    private List<GoodClassifyModel> classifies;
    private GoodsClassifyAdapter classifyAdapter;
    /**
     * Pixels per dp, taken from a 1dp dimension resource; it scales the popup arrow and offsets.
     */
    private float density;//屏幕密度
    private String url;
    /**
     * Minus one means nothing is selected yet; a successful category load sets it to 0.
     */
    private int selectedIndex = -1;//已选中分类品牌的索引
    private Handler handler;
    /**
     * Message code that handleMessage treats as a request to open a link screen.
     */
    private final int openLinkWhat = 1;

    public static GoodsFragment newInstance() {
        return new GoodsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void initViews() {
        setupWebView();

        // Created on the main thread during initViews, so the messages it receives are handled on
        // that thread.
        handler = new Handler(this);
        imgBack.setVisibility(View.GONE);
        textTitle.setText(getString(R.string.fragment_goods_title));
        textAllGoods.setText(getString(R.string.fragment_goods_all));

        user = UserPrefs.getInstance().getUserInfo();
        density = getResources().getDimension(R.dimen.oneDP);
        classifies = new ArrayList<>();

        // The category id is fixed at 0 here; the same url becomes the link of the all-goods
        // entry.
        url = String.format("https://api.app.example/index.php/invite/home?user_id=%s&cat_id=%s&token=%s",
                user.getUser_id(), 0, user.getToken());
        loadWebPage(url);

        boolean useCache = !hasNetwork();//如果无网络就显示最近的一次请求的缓存；如果有网络就显示在线数据
        loadClassifies(useCache);
    }

    @Override
    protected void initData() {
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReleaseCustomWishActivity.start(activity);
            }
        });
        textAllGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassifyPopup();
            }
        });
    }

    private void setupWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持javascript脚本
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setAppCacheEnabled(true);//开启H5网页缓存
        webSettings.setDatabaseEnabled(true);//Enable database
        webSettings.setDomStorageEnabled(true);//Enable DOM storage
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//必须设置，允许打开新的窗口，否则js的window.open，不好使

        // The cache mode is chosen once, when the fragment is set up, and is not changed later if
        // connectivity changes.
        if (NetworkUtil.isNetworkAvailable()) {//如果有网络就从网络加载数据
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {//如果无网络就优先从缓存加载数据
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The check guards against a progressView that is null once the view bindings have
                // been cleared.
                if (progressView != null) {
                    progressView.setProgress(newProgress);
                    // The bar hides at 100, and loadWebPage shows it again and resets it to 0 for
                    // the next load.
                    if (newProgress == 100) {
                        progressView.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        if (!(webView instanceof WebView)) {
            webView.setWebChromeClient(chromeClient);
        } else {
            VdsAgent.setWebChromeClient(webView, chromeClient);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();//证书错误时不继续加载
            }
        });
    }

    private void loadWebPage(String url) {
        // Only strings that start with http are loaded; anything else, including a null category
        // link, leaves the current page unchanged.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            progressView.setProgress(0);
            progressView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            webView.addJavascriptInterface(new JsBridge(), "Android");//添加JS监听 这样Android中就可以被JS调用了
        }
    }

    private void loadClassifies(final boolean isCache) {
        showLoading();
        ApiRequests
                .requestPagedListWithCache(GoodsClassifyParams.buildGoodsClassifyParams(user.getUser_id()), GoodClassifyModel.class, isCache)
                .compose(bindToLifecycle())
                .subscribe(new Action1<List<GoodClassifyModel>>() {
                    @Override
                    public void call(List<GoodClassifyModel> categoryCollections) {
                        dismissLoading();
                        // An empty or null result leaves the list as it was, so the next tap on
                        // the label starts another fetch.
                        if (!CollectionUtil.isEmpty(categoryCollections)) {
                            classifies.clear();
                            GoodClassifyModel classify = new GoodClassifyModel();
                            classify.setClassifyName(activity.getString(R.string.fragment_goods_all));
                            classify.setLinkUrl(url);
                            classify.setSelected(true);
                            // The selection resets to the all-goods entry on every successful
                            // load.
                            selectedIndex = 0;
                            classifies.add(classify);
                            classifies.addAll(categoryCollections);
                        }
                    }
                }, errorHandler);
    }

    private void selectClassify(int currentIndex) {
        // Tapping the row that is already selected does nothing. For example, with 0 selected,
        // tapping 3 clears the flag on 0, sets it on 3, loads 3's link and shows 3's name.
        if (!CollectionUtil.isEmpty(classifies) && currentIndex != selectedIndex) {

            if (selectedIndex >= 0) {
                GoodClassifyModel classify = classifies.get(selectedIndex);
                classify.setSelected(false);
                classifies.set(selectedIndex, classify);
            }

            GoodClassifyModel classify = classifies.get(currentIndex);
            classify.setSelected(true);
            classifies.set(currentIndex, classify);

            selectedIndex = currentIndex;
            loadWebPage(classify.getLinkUrl());
            textAllGoods.setText(classify.getClassifyName());
            if (classifyAdapter != null) {
                classifyAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showClassifyPopup() {
        // With no categories yet, the tap starts a network fetch instead of opening the popup, so
        // the user must tap again once the fetch returns.
        if (CollectionUtil.isEmpty(classifies)) {
            loadClassifies(false);
        } else {
            if (classifyPopup == null) {
                View popView = activity.getLayoutInflater().inflate(R.layout.pop_goods_list, null);
                RecyclerView rvClassify = (RecyclerView) popView.findViewById(R.id.rv_goods_classify);
                // The arrow's offset, width and height are given in dp and multiplied by density
                // to get pixels.
                rvClassify.setBackgroundDrawable(new RoundRectDrawable.Builder()
                        .setArrowDirection(0)
                        .setArrowOffset(density * 12)
                        .setArrowWidth(density * 6)
                        .setArrowHeight(density * 4)
                        .setStrokeWidth(density)
                        .setStrokeColor(getResources().getColor(R.color.divider_color))
                        .setFillColor(getResources().getColor(R.color.white))
                        .build());
                classifyPopup = new PopupWindow(popView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // A non-null background lets older Android versions dismiss the popup on outside
                // touches.
                classifyPopup.setBackgroundDrawable(new BitmapDrawable());
                classifyPopup.setFocusable(true);
                classifyPopup.setTouchable(true);
                classifyPopup.setOutsideTouchable(true);

                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                rvClassify.setLayoutManager(layoutManager);
                classifyAdapter = new GoodsClassifyAdapter(classifies);
                rvClassify.setAdapter(classifyAdapter);
                rvClassify.addItemDecoration(new DividerItemDecoration(activity, RecyclerView.VERTICAL));

                classifyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        selectClassify(position);
                        // selectClassify runs before dismiss, so the label and page are already
                        // updated when the popup closes.
                        classifyPopup.dismiss();
                    }
                });

            }
            // Shifts the popup 16dp left and 6dp up from the label; with a density of 3, that is
            // -48 and -18 pixels.
            classifyPopup.showAsDropDown(textAllGoods, -(int) (density * 16), -(int) (density * 6));
        }
    }

    /**
     * js监听
     */
    private final class JsBridge {

        /**
         * Called from page script off the main thread; it only reads the user loaded in initViews.
         */
        @JavascriptInterface
        public String getUserID() {
            return user.getUser_id();
        }

        @JavascriptInterface
        public void showGo(String path) {
            // The page calls this off the main thread, so the link is posted to handler instead of
            // starting an activity here.
            Message message = new Message();
            message.what = openLinkWhat;
            // The path from the page is appended as-is to a fixed host.
            message.obj = "https://api.app.example" + path;
            handler.sendMessage(message);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case openLinkWhat:
                //点击WebView中的链接，然后跳转
                OutLinkActivity.startWithActionBar(activity, String.valueOf(msg.obj), null, false);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; the plain Handler
        // created in initViews does nothing there.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除并销毁WebView
        if (webView != null) {
            // The WebView is removed from its parent before destroy, as Android requires the view
            // to be detached first.
            rlParent.removeView(webView);
            webView.clearHistory();
            webView.destroy();
            // Setting the field to null makes a later onDestroyView skip this block.
            webView = null;
        }
    }

}
