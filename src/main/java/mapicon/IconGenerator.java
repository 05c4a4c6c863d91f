/*
 * Renders a view hierarchy into a bitmap icon. A layout is inflated once and its text view is
 * filled. The container is then measured at natural size, laid out, and drawn onto a transparent
 * ARGB bitmap, turned by the stored number of quarter turns. Styling sets the bubble tint and the
 * text appearance, and setColor installs the tinted bubble as background and copies its padding
 * onto the container. makeIcon writes text only while the current content has a TextView with the
 * text id.
 */
package mapicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;

import iconres.Ids;
import iconres.Layouts;
import iconres.Styles;

public class IconGenerator {
    private final Context context;
    private BubbleDrawable bubble;
    private ViewGroup container;
    private RotationLayout rotationLayout;
    private View contentView;
    private TextView textView;
    // Number of clockwise quarter turns applied when drawing the bitmap
    private int rotation;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;

    public IconGenerator(Context context) {
        this.context = context;
        this.bubble = new BubbleDrawable(context);
        // Inflated with no parent, so the root's own layout parameters are not applied to a
        // parent.
        this.container = (ViewGroup)LayoutInflater.from(context).inflate(Layouts.icon, null);
        this.rotationLayout = (RotationLayout)this.container.getChildAt(0);
        // At first the content view and the text view are the same TextView.
        this.contentView = this.textView = (TextView)this.rotationLayout.findViewById(Ids.text);
        // Style 1 installs a white bubble and the default text style, so a new generator is
        // already styled.
        this.setStyle(1);
    }
    public Bitmap makeBitmap() {
        // Mode 0 is UNSPECIFIED, so the container measures to its natural size with no size limit.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        this.container.measure(measureSpec, measureSpec);
        int measuredWidth = this.container.getMeasuredWidth();
        int measuredHeight = this.container.getMeasuredHeight();
        this.container.layout(0, 0, measuredWidth, measuredHeight);
        // Quarter turns 1 and 3 swap the dimensions. For example, content measured 120x40 yields a
        // 40x120 bitmap.
        if (this.rotation == 1 || this.rotation == 3) {
            int tmp = measuredWidth;
            measuredWidth = measuredHeight;
            measuredHeight = tmp;
        }
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        // Clears every pixel to fully transparent, so areas outside the bubble stay see-through.
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(bitmap);
        switch (this.rotation) {
            case 1:
                // After the swap, measuredWidth is the content's height. A point (x,y) rotated 90°
                // becomes (-y,x), and the translation moves it to (width-y, x), back inside the
                // bitmap.
                canvas.translate(measuredWidth, 0.0f);
                canvas.rotate(90.0f);
                break;
            case 2:
                // A half turn keeps the dimensions and pivots on the bitmap's center, computed
                // with integer halves.
                canvas.rotate(180.0F, measuredWidth / 2, measuredHeight / 2);
                break;
            case 3:
                // A 270° turn maps (x,y) to (y,-x), and shifting down by the bitmap height moves
                // it back into view.
                canvas.translate(0.0F, measuredHeight);
                canvas.rotate(270.0F);
        }
        this.container.draw(canvas);
        return bitmap;
    }
    public Bitmap makeIcon(CharSequence text) {
        // With no text view the text is dropped silently, but a bitmap is still rendered.
        if (this.textView != null)
            this.textView.setText(text);
        return this.makeBitmap();
    }
    /**
     * The background's padding becomes the container's padding, so content sits inside the drawn
     * shape. A null background resets the padding to zero.
     */
    public void setBackgroundDrawable(Drawable bg) {
        this.container.setBackgroundDrawable(bg);
        if (bg != null) {
            Rect rect = new Rect();
            bg.getPadding(rect);
            this.container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            this.container.setPadding(0, 0, 0, 0);
        }
    }
    /**
     * Styles 3 to 7 select the on-color text appearance. Styles 0 to 2 and any unknown value fall
     * back to the default appearance.
     */
    private static int styleFor(int style) {
        switch (style) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return Styles.onColorText;
            case 0:
            case 1:
            case 2:
            default:
                return Styles.defaultText;
        }
    }
    public void setColor(int color) {
        this.bubble.setColor(color);
        // The bubble is reinstalled on every call, so its padding is copied onto the container
        // again.
        this.setBackgroundDrawable(this.bubble);
    }
    /**
     * Replaces all content. The text view becomes whichever descendant has the text id, provided
     * it is a TextView; otherwise it is null and later text and text-style calls do nothing.
     */
    public void setContentView(View contentView) {
        this.rotationLayout.removeAllViews();
        this.rotationLayout.addView(contentView);
        this.contentView = contentView;
        View textView = this.rotationLayout.findViewById(Ids.text);
        this.textView = textView instanceof TextView ? (TextView)textView : null;
    }
    /**
     * Pairs a bubble tint with a text appearance taken from the same style number.
     */
    public void setStyle(int style) {
        this.setColor(colorFor(style));
        this.applyTextStyle(this.context, styleFor(style));
    }
    public void setTextStyle(int style) {
        this.applyTextStyle(this.context, style);
    }
    public void applyTextStyle(Context context, int textStyle) {
        if (this.textView != null)
            this.textView.setTextAppearance(context, textStyle);
    }
    /**
     * Returns ARGB ints. Styles 0, 1, 2 and unknown values give -1, the same value as Color.WHITE.
     */
    private static int colorFor(int style) {
        switch (style) {
            case 3:
                return -3407872;
            case 4:
                return -16737844;
            case 5:
                return -10053376;
            case 6:
                return -6736948;
            case 7:
                return -30720;
            case 0:
            case 1:
            default:
                return -1;
            case 2:
                return -1;
        }
    }
}
