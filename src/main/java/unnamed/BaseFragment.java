/*
 * Base class for the app's fragments. onCreateView inflates getLayoutId(), binds views, stores the
 * host activity, then runs initViews() and initData(). Error handling, network checks and the
 * loading dialog are delegated to that host, so fragments share its single loading dialog. Page
 * statistics mirror the activity's start and end reporting, and onDestroyView releases the view
 * bindings.
 */
package unnamed;

import android.os.Bundle;
import com.trello.rxlifecycle.components.support.RxFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.functions.Action1;

import com.baidu.mobstat.StatService;

/**
 * @desc: [m][c](Fragment基类)
 */

public abstract class BaseFragment extends RxFragment{
    /**
     * Returned by ButterKnife.bind in onCreateView, and unbound in onDestroyView so bound fields
     * stop referring to the destroyed view.
     */
    private Unbinder unbinder;
    /**
     * Set in onCreateView by casting getActivity(), so the host must be a BaseActivity. Every
     * delegating method here needs onCreateView to have run first.
     */
    protected BaseActivity activity;

    protected Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            handleError(throwable);
        }
    };

    /**
     * [M]初始化布局
     */
    protected abstract int getLayoutId();

    /**
     * [M]初始化UI元素
     */
    protected abstract void initViews();

    /**
     * [M]初始化数据
     */
    protected abstract void initData();

    /**
     * [M]获取统计页面名称
     */
    protected abstract String getPageName();

    /**
     * [M]统一Fragment错误处理
     */
    protected void handleError(Throwable throwable) {
        activity.handleError(throwable);
    }

    /**
     * [m]检查网络
     */
    protected boolean checkNetworkForRefresh(final com.handmark.pulltorefresh.library.PullToRefreshBase view) {
        return activity.checkNetworkForRefresh(view);
    }

    /**
     * [M]是否有网络
     */
    protected final boolean hasNetwork() {
        return activity.checkNetwork();
    }

    /**
     * [M]加载中界面显示
     */
    protected final void showLoading() {
        activity.showLoading();
    }

    /**
     * [m]显示加载信息
     */
    protected final void showLoadingWithMessage(String message) {
        activity.showLoadingWithMessage(message);
    }

    /**
     * [M]加载中界面隐藏
     */
    protected final void dismissLoading() {
        activity.dismissLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context, so container must be non-null. Inflating with a null
        // parent drops the root layout parameters from the XML.
        View view = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), null);
        // [m]* 绑定注解
        unbinder = ButterKnife.bind(this, view);
        // [m]* 获取宿主Activity
        activity = (BaseActivity) (getActivity());
        // [m]* 初始化参数
        initViews();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * [m]填加统计
     */
    @Override
    public void onPause() {
        super.onPause();
        // Reported against the host activity, with the same empty-name skip as in BaseActivity.
        if (!TextUtils.isEmpty(getPageName())) {
            StatService.onPageEnd(activity, getPageName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getPageName())) {
            StatService.onPageStart(activity, getPageName());
        }
    }
}
