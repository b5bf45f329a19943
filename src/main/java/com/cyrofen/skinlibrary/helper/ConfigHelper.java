package com.cyrofen.skinlibrary.helper;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.eldania.forum.R;

/**
 * The skin's settings: its main colour is the theme's primary colour; its word for anonymous.
 */
public class ConfigHelper {

    public static int getColorMainInt(Context context) {
        TypedValue value = new TypedValue();
        // With true, references resolve to the final colour. If the theme lacks colorPrimary, data
        // stays 0.
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    public static String getAnonymous(Activity activity) {
        // Read from the activity's resources, so the text follows its locale.
        return activity.getString(R.string.anonymous);
    }
}
