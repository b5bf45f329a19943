/*
 * A layout missing from the table in bind throws IllegalArgumentException here, whereas AndroidX's
 * runtime returns null for a layout without data binding.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.binding.RecommendItemBinding;
import com.binding.follow.FollowRecommendBinding;
import com.eldania.forum.R;

/**
 * Stand-in for AndroidX's data binding runtime, which is not served here. With no annotation
 * processor, the table in bind names the hand-written binding of each data-bound layout.
 */
public class DataBindingUtil {

    private static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.activity_follow_recommend) {
            return FollowRecommendBinding.bind(root);
        } else if (layoutId == R.layout.item_follow_recommend) {
            return RecommendItemBinding.bind(root);
        }
        throw new IllegalArgumentException("No data binding for layout " + root.getResources().getResourceName(layoutId));
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) bind(content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return (T) bind(root, layoutId);
    }
}
