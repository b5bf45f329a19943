package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for AndroidX's view binding runtime, which is not served here: the one interface the
 * app's hand-written bindings implement.
 */
public interface ViewBinding {
    View getRoot();
}
