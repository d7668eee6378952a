package unnamed;

import android.text.Spannable;

/**
 * Receives caption text as a Spannable, so its styling spans stay attached.
 */
public interface SpannableListener {
    /**
     * 文本回调
     *
     * @param spannableString 文本字符串
     */
    void onCaptionText(Spannable spannableString);
}
