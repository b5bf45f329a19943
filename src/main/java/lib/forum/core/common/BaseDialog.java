package lib.forum.core.common;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

/**
 * Dialog base: the constructor sets the layout, binds its views and runs init, initListener,
 * initData and initWindow, so a subclass's setters work before show().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        setUp();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setUp();
    }

    private void setUp() {
        // The layout must be set before bind, or ButterKnife finds no views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // These run from the superclass constructor, before the subclass's field initializers, so
        // they must not rely on fields initialized there.
        init();
        initListener();
        initData();
        initWindow(this);
    }

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void initListener();

    public abstract void initData();

    public abstract void initWindow(Dialog dialog);
}
