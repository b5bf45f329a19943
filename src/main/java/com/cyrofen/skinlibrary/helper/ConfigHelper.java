package com.cyrofen.skinlibrary.helper;

import android.content.Context;
import android.util.TypedValue;

/**
 * The skin's settings: its main colour is the theme's primary colour.
 */
public class ConfigHelper {

    public static int getColorMainInt(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
