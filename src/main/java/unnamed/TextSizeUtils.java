package unnamed;

import android.widget.TextView;

/**
 * Text styling helper of the dialogs.
 */
public class TextSizeUtils {
    /**
     * Draws the view's text bold. The fake-bold paint flag is used, so fonts without a bold face
     * (most CJK system fonts) are bolded too.
     */
    public static void setBold(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
        }
    }
}
