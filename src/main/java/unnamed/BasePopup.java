/*
 * Base class for bottom-style popups. The constructor inflates getLayoutId(), binds views, calls
 * initViews(), and sizes the popup to full width and wrap-content height. showAtLocation and
 * dismiss are paired with the owning activity's setBackgroundAlpha, so the window stays dimmed
 * while the popup is shown.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * @desc: [m][c](PopUp基类)
 */

public abstract class BasePopup extends PopupWindow {

    protected BaseActivity activity;

    /**
     * getLayoutId() and initViews() run inside this superclass constructor, before subclass field
     * initializers, so they must not rely on subclass fields.
     */
    protected BasePopup(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // [m]* 加载View
        View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // [m]* 注入view对象
        ButterKnife.bind(this, contentView);
        initViews();
        // [m]* 设置弹出窗体可点击
        setTouchable(true);
        setFocusable(true);
        // A non-null background lets touches outside the popup close it on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * [M]加载布局
     */
    protected abstract int getLayoutId();

    /**
     * [M]初始化控件
     */
    protected abstract void initViews();

    /**
     * [m]重写关闭
     */
    @Override
    public final void dismiss() {
        // Final, so every dismiss path restores the dimming that showAtLocation applied.
        activity.setBackgroundAlpha(1);
        super.dismiss();
    }

    /**
     * [M]重写弹出方式
     */
    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        activity.setBackgroundAlpha(0);
        super.showAtLocation(parent, gravity, x, y);
    }
}
