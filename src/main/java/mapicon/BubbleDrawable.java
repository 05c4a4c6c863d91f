/*
 * Combines two drawable resources into one layered image. The background is painted and then
 * tinted to a chosen color, and the foreground is drawn on top untinted. Bounds and padding calls
 * are forwarded to the inner drawables, so both layers share the same rectangle.
 */
package mapicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import resources.Drawables;

class BubbleDrawable extends Drawable {
    private final Drawable background;
    private final Drawable foreground;
    /**
     * Until setColor is called, the tint defaults to white.
     */
    private int color = Color.WHITE;

    public BubbleDrawable(Context context) {
        this.background = ContextCompat.getDrawable(context, Drawables.bubbleBackground);
        this.foreground = ContextCompat.getDrawable(context, Drawables.bubbleForeground);
    }

    /**
     * Nothing is invalidated here, so a new color only shows on the next draw pass.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas) {
        // The background must be drawn first, because the SRC_IN tint that follows acts only on
        // pixels that already exist.
        background.draw(canvas);
        // Tints only the pixels already drawn by the background
        canvas.drawColor(color, PorterDuff.Mode.SRC_IN);
        // The foreground is drawn after the tint, so it keeps its own colors.
        foreground.draw(canvas);
    }

    @Override
    public int getOpacity() {
        // Reports translucency so that views behind this drawable are not treated as covered.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Alpha and color filters are not supported, and any call throws. Tinting goes only through
     * setColor.
     */
    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both layers get identical bounds so they stay aligned. The Rect overload below does the
     * same.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        background.setBounds(left, top, right, bottom);
        foreground.setBounds(left, top, right, bottom);
    }

    @Override
    public void setBounds(Rect bounds) {
        background.setBounds(bounds);
        foreground.setBounds(bounds);
    }

    @Override
    public boolean getPadding(Rect rect) {
        // Padding comes from the background alone. IconGenerator copies it onto its container.
        return background.getPadding(rect);
    }
}
