package lib.common.ui.binding;

import androidx.viewbinding.ViewBinding;

/**
 * A fragment that wants to hear when its binding is dropped with its view.
 */
public interface BindingHost {

    /**
     * Receives the binding that is being dropped together with its view.
     */
    void onBindingDestroyed(ViewBinding binding);
}
