package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Interface for classes that use Ripple functionality and require styling facilities.
 *
 * @param <T> whatever must extend View and use Ripple functionality.
 */
public interface RippleViewStyler<T extends View> {

	/**
	 * Set whatever is needed to achieve borderless ripples.
	 *
	 * @param view the view to operate on
	 * @param isBorderless whether the ripple is borderless
	 */
	void setBorderless(T view, boolean isBorderless);

	/**
	 * Set the exclusive flag of this view.
	 *
	 * @param view the view to operate on
	 * @param isExclusive whether the view is exclusive
	 */
	void setExclusive(T view, boolean isExclusive);

	/**
	 * Set whatever is needed to enable/disable this view based on whether or not it can be pressed
	 *
	 * @param view the view to operate on
	 * @param isEnable whether the view is enabled
	 */
	void setEnabled(T view, boolean isEnable);


	/**
	 * Change the radius of Ripples' halo.
	 *
	 * @param view the view to operate on
	 * @param radius the radius that you want.
	 */
	void setRippleRadius(T view, int radius);

	/**
	 * Set whether sound should be disabled on touch.
	 *
	 * @param view the view to operate on
	 * @param disableSound true to disable the touch sound
	 */
	void setTouchSoundDisabled(T view, boolean disableSound);

	/**
	 * Set the ripple color. Null resets the color to the default.
	 *
	 * @param view the view to operate on
	 * @param color a color to use to draw the ripple, null resets it.
	 */
	void setRippleColor(T view, @Nullable Integer color);

	/**
	 * Set whether the ripple should be drawn on the foreground.
	 *
	 * @param view the view to operate on
	 * @param useForeground true if the ripple should be drawn on the foreground, false if on the
	 *                      background.
	 */
	void setForeground(T view, boolean useForeground);
}
