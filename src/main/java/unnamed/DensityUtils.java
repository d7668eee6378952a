package unnamed;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * class DensityUtils
 */
public class DensityUtils {
    /**
     * this method converts dp unit  to px value.
     *
     * @param dp to convert
     * @return px value
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, DisplayMetricsProvider.getDisplayMetrics());
    }

    /**
     * this method converts sp unit to px value with font size and display in percent.
     *
     * @param sp to convert
     * @param fontScale font scale
     * @return px value
     */
    public static float spToPxWithFontScale(float sp, float fontScale) {
        // Example: density 2.0 and scaledDensity 2.6 give a limit of 1.3; fontScale 1.2 turns 10sp
        // into 10 * 2.4 = 24px, while any other scale gives 10 * 2.6 = 26px.
        DisplayMetrics metrics = DisplayMetricsProvider.getDisplayMetrics();
        float scaledDensity = metrics.scaledDensity;
        float density = metrics.density;
        // a legal font scale is at least 1 and below the system's scaled density ratio
        return sp * (fontScale >= 1.0f && fontScale < scaledDensity / density ? (density * fontScale) : scaledDensity);
    }

    /**
     * this method returns device's logical density
     *
     * @return the logical density
     */
    public static float getDensity() {
        return DisplayMetricsProvider.getDisplayMetrics().density;
    }

    /**
     * this method converts px unit to dp value.
     *
     * @param px to convert
     * @return dp value
     */
    public static float pxToDp(float px) {
        // Inverse of dpToPx: at density 3.0, 30px is 10dp.
        return px / DisplayMetricsProvider.getDisplayMetrics().density;
    }

    /**
     * this method converts dp unit  to px value.
     *
     * @param dp to convert
     * @return px value
     */
    public static float dpToPx(double dp) {
        // The cast narrows to float, so precision beyond float is lost.
        return dpToPx((float) dp);
    }

    /**
     * this method converts sp unit to px value.
     *
     * @param sp to convert
     * @return px value
     */
    public static float spToPx(double sp) {
        return spToPx((float) sp);
    }

    /**
     * this method converts sp unit to px value with font size and display in percent.
     *
     * @param sp to convert
     * @return px value
     */
    public static float spToPx(float sp) {
        // NaN fails every comparison, so this always uses the system scaledDensity.
        return spToPxWithFontScale(sp, Float.NaN);
    }

    /**
     * Shows the loading layout and hides it again after timeoutMillis if nothing closed it first.
     * A null handler shows the layout with no timeout.
     */
    public static void showWithTimeout(final View loadingLayout, Handler handler, long timeoutMillis) {
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingLayout.getVisibility() == View.VISIBLE) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }
            }, timeoutMillis);
        }
    }
}
