/*
 * Manages a view's ReactViewBackgroundDrawable, creating it only when first needed and stacking
 * any existing background with it in a LayerDrawable. Every border setter and getBorderWidth goes
 * through getOrCreateBackgroundDrawable, so calling any of them installs the drawable.
 * setBackgroundColor skips creation for a transparent color when no drawable exists yet. release
 * clears the view background and drops both references.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.facebook.react.views.view.ReactViewBackgroundDrawable;

public class ViewBackgroundHelper {

    public View view;
    /**
     * Kept separately, so getBackgroundColor answers without creating the drawable.
     */
    public int backgroundColor = Color.TRANSPARENT;

    @Nullable
    public ReactViewBackgroundDrawable backgroundDrawable;

    public ViewBackgroundHelper(View view) {
        this.view = view;
    }

    public void release() {
        ViewCompat.setBackground(this.view, null);
        // After release, a call that needs a new drawable would dereference the null view, so
        // setters must come before it.
        this.view = null;
        this.backgroundDrawable = null;
    }

    public final ReactViewBackgroundDrawable getOrCreateBackgroundDrawable() {
        if (this.backgroundDrawable == null) {
            this.backgroundDrawable = new ReactViewBackgroundDrawable(this.view.getContext());
            Drawable backgroundDrawable = this.view.getBackground();
            ViewCompat.setBackground(this.view, null);

            if (backgroundDrawable == null) {
                ViewCompat.setBackground(this.view, this.backgroundDrawable);
            } else {
                // LayerDrawable draws in array order, so the new drawable is painted first and the
                // previous background on top of it.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { this.backgroundDrawable, backgroundDrawable });
                ViewCompat.setBackground(this.view, layerDrawable);
            }
        }

        return this.backgroundDrawable;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // A transparent color with no drawable yet is only stored; once a drawable exists, even a
        // transparent color is passed to it.
        if (backgroundColor != Color.TRANSPARENT || this.backgroundDrawable != null) {
            this.getOrCreateBackgroundDrawable().x(backgroundColor);
        }
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Even reading a border width creates and installs the drawable if it is missing.
     */
    public int getBorderWidth(int position) {
        return this.getOrCreateBackgroundDrawable().f(position);
    }

    public void setBorderRadiusForCorner(int borderRadiusCorner, float borderRadius, float radius) {
        this.getOrCreateBackgroundDrawable().t(borderRadiusCorner, borderRadius, radius);
    }

    public void setBorderRadius(float borderRadius) {
        this.getOrCreateBackgroundDrawable().y(borderRadius);
    }

    public void setBorderWidth(float width, int position) {
        this.getOrCreateBackgroundDrawable().z(width, position);
    }

    public void setBorderStyle(@Nullable String borderStyle) {
        this.getOrCreateBackgroundDrawable().v(borderStyle);
    }

    public void setBorderWidthForEdge(int position, float width) {
        this.getOrCreateBackgroundDrawable().w(position, width);
    }

}
