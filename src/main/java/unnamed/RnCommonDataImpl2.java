/*
 * Supplies React Native pages with common data; the pull Lottie file name comes straight from
 * ListUtils.
 */
package unnamed;

import android.content.Context;

import com.jallevio.client.rn.env.IRNCommonData;

/**
 * Common data provided to React Native pages.
 *
 */
public class RnCommonDataImpl2 implements IRNCommonData {
    @Override
    public String getPullLottieFile(Context context) {
        ((LogManager.Companion) null).info("RnCommonData", "getPullLottieFile");
        return ListUtils.getPullLottieFile();
    }
}
