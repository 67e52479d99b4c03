/*
 * Drawable that draws nothing and only records the tint list handed to it, so callers can read it
 * back through getTintList.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

public class TintableDrawable extends Drawable implements TintAwareDrawable {

    /**
     * Null until setTintList is called.
     */
    private ColorStateList tintList;

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Returns 0, which is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        tintList = tint;
    }

    public ColorStateList getTintList() {
        return tintList;
    }
}
