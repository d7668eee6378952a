package com.jallevio.client.rn.react.refresh.smartrefreshlayout;

/**
 * State of the RN page's refresh header that the native page hosting it reads: whether the header
 * has reported a move (each report lets one native pull start) and where its bottom edge lies.
 */
public class ReactRefreshLayoutManager {
    private static volatile boolean sHeaderMoving;
    private static volatile int sHeaderBottom;

    public static boolean isHeaderMoving() {
        return sHeaderMoving;
    }

    public static void resetIsMoving() {
        sHeaderMoving = false;
    }

    public static int getHeaderBottom() {
        return sHeaderBottom;
    }
}
