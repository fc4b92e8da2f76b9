package com.quavoto.plugins.item;

/**
 * A rectangle on the screen, in pixels.
 */
public class DisplayInfo {
    /**
     * mX and mY become left and top margins within NativeUtil's layer.
     */
    public int mX;
    public int mY;
    public int mWidth;
    public int mHeight;
}
