/*
 * A SwitchCompat that, in each of its three constructors, applies FontLoader's cached default
 * typeface except in the layout editor preview, where asset fonts are not loaded; setUltraLitaFont
 * switches to the number typeface.
 */
package com.braravex.breathe.view.font;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class FangzhengSwitch extends SwitchCompat {

    public FangzhengSwitch(Context context) {
        super(context);
        if (!isInEditMode()) {
            initTypeFace();
        }
    }

    public FangzhengSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initTypeFace();
        }
    }

    public FangzhengSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initTypeFace();
        }
    }

    private void initTypeFace() {
        // The Typeface instance is the same one handed to the other font widgets in this package.
        setTypeface(FontLoader.getFangzhengFont(getContext()));
    }

    public void setUltraLitaFont() {
        setTypeface(FontLoader.getNumberFont(getContext()));
    }

}
