package unnamed;

import android.os.Build;

/**
 * The process-wide state that pages hand each other in memory: the SDK level, start times for the
 * launch logs, the cached screen size, the cart-refresh flags, the shared poster image, the RN
 * page cap from the white list, and the privacy, finish and background flags. Nothing is stored.
 */
public final class AndroidVersion {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private static volatile long appStartTime;

    private static volatile long rnInitStartTime;

    private static volatile long abTestRequestTime;

    private static volatile long homeFragmentInTime;

    private static volatile int screenWidth;

    private static volatile int screenHeight;

    /** Cart tab (CartReactFragment) reloads on its next show. */
    private static volatile boolean cartRefreshPending;

    /** Cart page (RnCartActivity) reloads on its next resume. */
    private static volatile boolean cartRefreshNeeded;

    private static volatile byte[] shareImage;

    private static volatile String tid;

    /** How many stopped RN pages are kept before the oldest is finished; the white list sets it. */
    private static volatile int rnActivityNum = 2;

    private static volatile boolean needFinish;

    private static volatile boolean started;

    private static volatile boolean privacySigned;

    private static volatile boolean newHomePage;

    private static volatile boolean appInBackground;

    private static volatile boolean payFlag;

    private AndroidVersion() {
    }

    public static void setAppStartTime(long time) {
        appStartTime = time;
    }

    public static long getAppStartTime() {
        return appStartTime;
    }

    /** The home activity records its creation as the app start time. */
    public static long getHomeActivityInTime() {
        return appStartTime;
    }

    public static void recordStartTime(long time) {
        rnInitStartTime = time;
    }

    public static long getInitStartTime() {
        return rnInitStartTime;
    }

    public static void setAbTestRequestTime(long time) {
        abTestRequestTime = time;
    }

    public static long getStartTime() {
        return abTestRequestTime;
    }

    public static void setHomeFragmentInTime(long time) {
        homeFragmentInTime = time;
    }

    public static long getHomeFragmentInTime() {
        return homeFragmentInTime;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int height) {
        screenHeight = height;
    }

    public static int getCachedWidth() {
        return screenWidth;
    }

    public static void setCachedWidth(int width) {
        screenWidth = width;
    }

    public static int getCachedHeight() {
        return screenHeight;
    }

    public static void setCachedHeight(int height) {
        screenHeight = height;
    }

    /** Something changed the cart (added goods, counted, logged out): both cart views reload. */
    public static void setNeedRefresh(boolean need) {
        cartRefreshPending = need;
        cartRefreshNeeded = need;
    }

    public static void setNeedRefreshCart(boolean need) {
        setNeedRefresh(need);
    }

    public static void markCartChanged(boolean changed) {
        setNeedRefresh(changed);
    }

    public static void setAddCartFlag(boolean added) {
        setNeedRefresh(added);
    }

    public static void setLoggedOutFlag(boolean loggedOut) {
        setNeedRefresh(loggedOut);
    }

    public static boolean isCartRefreshPending() {
        return cartRefreshPending;
    }

    public static void setCartRefreshPending(boolean pending) {
        cartRefreshPending = pending;
    }

    public static boolean isCartRefreshNeeded() {
        return cartRefreshNeeded;
    }

    public static void setCartRefreshNeeded(boolean needed) {
        cartRefreshNeeded = needed;
    }

    public static byte[] getShareImage() {
        return shareImage;
    }

    public static void setShareImage(byte[] bytes) {
        shareImage = bytes;
    }

    public static void saveBytes(byte[] bytes) {
        shareImage = bytes;
    }

    public static String getTid() {
        return tid;
    }

    public static void recordTid(String newTid) {
        tid = newTid;
    }

    public static void setRnActivityNum(int num) {
        rnActivityNum = num;
    }

    public static int getRnActivityMaxCount() {
        return rnActivityNum;
    }

    public static boolean isNeedFinish() {
        return needFinish;
    }

    public static void setNeedFinish(boolean finish) {
        needFinish = finish;
    }

    public static void setStarted(boolean isStarted) {
        started = isStarted;
    }

    public static boolean isSupported() {
        return started;
    }

    public static void setPrivacySigned(boolean signed) {
        privacySigned = signed;
    }

    public static void markAgreed(boolean agreed) {
        privacySigned = agreed;
    }

    public static void setNewHomePage(boolean isNewHomePage) {
        newHomePage = isNewHomePage;
    }

    public static void setAppInBackground(boolean inBackground) {
        appInBackground = inBackground;
    }

    /** Set when a payment page is opened. */
    public static void setFlag(boolean flag) {
        payFlag = flag;
    }
}
