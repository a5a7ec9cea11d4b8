/*
 * Loads two typefaces from the app's asset fonts folder on first request and keeps each in a
 * static field, so later calls from any widget reuse the same instance.
 */
package com.braravex.breathe.view.font;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {

    static Typeface fangzhengTypeface;
    static Typeface numberTypeface;

    static String numberFontPath = "fonts/avenir_next_ult_light.otf";
    static String fangzhengFontPath = "fonts/fzyy.TTF";

    public static Typeface getNumberFont(Context context) {
        if (numberTypeface == null) {
            // The context only matters on the first call; after that it is ignored.
            numberTypeface = Typeface.createFromAsset(context.getAssets(), numberFontPath);
        }
        return numberTypeface;
    }

    public static Typeface getFangzhengFont(Context context) {
        if (fangzhengTypeface == null) {
            fangzhengTypeface = Typeface.createFromAsset(context.getAssets(), fangzhengFontPath);
        }
        return fangzhengTypeface;
    }
}
