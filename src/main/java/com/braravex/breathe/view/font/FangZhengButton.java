/*
 * A Button that, outside the layout editor preview, draws its text with the shared typeface cached
 * by FontLoader; setUltraLitaFont swaps it for the loader's number typeface.
 */
package com.braravex.breathe.view.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FangZhengButton extends Button {

    public FangZhengButton(Context context) {
        super(context);
        // Edit-mode previews skip the asset load.
        if (!isInEditMode()) {
            initTypeFace();
        }
    }

    public FangZhengButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initTypeFace();
        }
    }

    private void initTypeFace() {
        setTypeface(FontLoader.getFangzhengFont(getContext()));
    }

    public void setUltraLitaFont() {
        setTypeface(FontLoader.getNumberFont(getContext()));
    }
}
