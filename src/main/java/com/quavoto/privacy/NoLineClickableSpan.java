package com.quavoto.privacy;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link drawn in the given colour, without an underline.
 */
public abstract class NoLineClickableSpan extends ClickableSpan {
    private final int mColor;

    public NoLineClickableSpan(int color) {
        mColor = color;
    }

    /**
     * Does not call super, which would apply the theme's link colour and an underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
