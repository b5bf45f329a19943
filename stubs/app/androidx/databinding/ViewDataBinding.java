package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for AndroidX's data binding runtime, which is not served here: the base of the app's
 * hand-written data bindings, with the members the app calls.
 */
public abstract class ViewDataBinding implements ViewBinding {

    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Sets the layout's variable of that id; false when the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Object value);

    /**
     * Shows the variables' current values in the views.
     */
    public void executePendingBindings() {
        // Always rebinds here; AndroidX does so only while bindings are pending.
        executeBindings();
    }

    protected abstract void executeBindings();

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
