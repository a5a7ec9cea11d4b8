/*
 * An EditText whose three constructors each apply FontLoader's shared default typeface unless
 * running in the layout editor preview; setUltraLitaFont later replaces it with the cached number
 * typeface.
 */
package com.braravex.breathe.view.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FangZhengEditText extends EditText {

    public FangZhengEditText(Context context) {
        super(context);
        if (!isInEditMode()) {
            initTypeFace();
        }
    }

    public FangZhengEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initTypeFace();
        }
    }

    public FangZhengEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same edit-mode guard as the other constructors, so design tools do not read the font
        // assets.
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
