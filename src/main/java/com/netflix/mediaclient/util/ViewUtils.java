/*
 * Holds two view helpers. One resizes a Drawable to a target height at its own aspect ratio and
 * tints it. The other enlarges a child view's tappable area through a TouchDelegate on an ancestor
 * view.
 */
package com.netflix.mediaclient.util;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.netflix.mediaclient.Log;

public final class ViewUtils {
    public static Drawable scaleAndTint(final Drawable drawable, final ColorStateList tint, final int height) {
        if (drawable == null) {
            return null;
        }
        // mutate keeps the tint from spreading to other drawables that share the same state.
        final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        // Width follows the intrinsic aspect ratio, so a 48x24 drawable at height 12 gets width
        // 24.
        final int width = (int)(height * (wrapped.getIntrinsicWidth() / (float)wrapped.getIntrinsicHeight()));
        if (height > 0) {
            wrapped.setBounds(0, 0, width, height);
        }
        if (tint != null) {
            DrawableCompat.setTintList(wrapped, tint);
        }
        return wrapped;
    }
    
    public static void expandTouchArea(final View outView, final View targetView, final int minSize) {
        View parentView;
        if ((parentView = outView) == null) {
            if ((parentView = (View) targetView.getParent()) == null) {
                Log.w("UiUtils", "no outview or parent while expanding touch area");
                return;
            }
        }
        final View delegateView = parentView;
        // Runs later on the UI thread, so the hit rect reflects the layout done by then.
        delegateView.post(() -> {
            final Rect outRect = new Rect();
            targetView.getHitRect(outRect);
            final int heightDiff = minSize - outRect.height();
            final int widthDiff = minSize - outRect.width();
            // Each side grows by half the shortfall: minSize 48 and height 30 give 9 above and 9
            // below. An odd shortfall loses one pixel to integer division.
            if (heightDiff > 0) {
                outRect.top -= heightDiff / 2;
                outRect.bottom += heightDiff / 2;
            }
            if (widthDiff > 0) {
                outRect.left -= widthDiff / 2;
                outRect.right += widthDiff / 2;
            }
            // A view holds one TouchDelegate, so this replaces any earlier one on the same parent.
            delegateView.setTouchDelegate(new TouchDelegate(outRect, targetView));
        });
    }
}
