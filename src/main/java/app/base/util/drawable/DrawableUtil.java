package app.base.util.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtil {

    /** The drawable resource, tinted in the colour, leaving other users of it untouched. */
    public static Drawable createTinted(Context context, int resId, int color) {
        // mutate gives this drawable its own state, so the tint does not spread to other uses of
        // the resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
