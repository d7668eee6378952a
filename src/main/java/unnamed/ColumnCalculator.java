package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The grid of UIKit pages: how many columns the content cards take at the screen's width, and the
 * margins (in dp) around card headers. Written from its callers.
 */
public final class ColumnCalculator {
    private static final int SCREEN_MARGIN_DP = 16;

    private ColumnCalculator() {
    }

    /**
     * 2 columns on a phone, 3 from 600 dp wide, 4 from 840 dp wide.
     */
    public static int getColumnCount(Context context) {
        if (context == null) {
            return 2;
        }
        Configuration configuration = context.getResources().getConfiguration();
        int widthDp = configuration.screenWidthDp;
        if (widthDp >= 840) {
            return 4;
        }
        if (widthDp >= 600) {
            return 3;
        }
        return 2;
    }

    /**
     * The page's start and end margins: margins[0] start, margins[1] end.
     */
    public static void getScreenMargins(int[] margins) {
        if (margins == null || margins.length < 2) {
            return;
        }
        margins[0] = SCREEN_MARGIN_DP;
        margins[1] = SCREEN_MARGIN_DP;
    }

    /**
     * The margins of a card header: top, end, bottom, start. Inside a scrolling card the card
     * already keeps the side margins, so start and end are 0.
     */
    public static void getHeaderMargins(int[] margins, boolean inScrollView) {
        if (margins == null || margins.length < 4) {
            return;
        }
        int side = inScrollView ? 0 : SCREEN_MARGIN_DP;
        margins[0] = 12;
        margins[1] = side;
        margins[2] = SCREEN_MARGIN_DP + 8;
        margins[3] = side;
    }

    /**
     * The margins of a card footer (its "more" row): top, end, bottom, start. Inside a scrolling
     * card the card already keeps the side margins, so start and end are 0.
     */
    public static void getFooterMargins(int[] margins, boolean inScrollView) {
        if (margins == null || margins.length < 4) {
            return;
        }
        int side = inScrollView ? 0 : SCREEN_MARGIN_DP;
        margins[0] = SCREEN_MARGIN_DP + 4;
        margins[1] = side;
        margins[2] = 12;
        margins[3] = side;
    }
}
