/*
 * Sizes and places live-room views (video, title bars, comment rows, a bubble) by rewriting their
 * layout params from the window size and the current width breakpoint. Static fields hold state
 * shared by every caller: observeWindowInsets records the side insets and nav-bar flag that
 * getAvailableHeight reads, the panel setters feed getAvailableWidth and syncScrollView, and
 * adjustTitlePadding records the top margin that adjustOverlayLayout subtracts. The video methods
 * first take the available width and height, fit either 16:9 or the video's own ratio, then choose
 * desktop, tablet or phone placement, with desktop tested first. The margin methods map the SM and
 * XS breakpoints, MD, and anything else to font16, font24 and font32 dimensions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.live.R;

/**
 * 直播布局工具类
 *
 */
public class LiveLayoutHelper {
    /**
     * All fields are static and shared by every caller. adjustTitlePadding writes topMarginValue and the
     * phone branch of adjustOverlayLayout reads it, so adjustTitlePadding must run first for that height to
     * be right.
     */
    public static int topMarginValue;
    /**
     * Left and right system insets, written on every insets pass; getSideInsetsArray and
     * getHorizontalMargins both return this same array, so callers read live values and any write
     * through them changes shared state.
     */
    public static int[] sideInsets = {0, 0};
    /**
     * Seeded in observeWindowInsets from UIViewUtils, then updated only when a nonzero bottom
     * inset disagrees with it and a listener was given.
     */
    public static boolean navBarShown;

    /**
     * Width taken off the window in full-screen mode; syncScrollView scrolls by half of it.
     */
    public static int offsetWidth = 0;
    /**
     * Width remembered from the last full-screen getAvailableWidth call; 0 means none is
     * remembered and the window width is used.
     */
    public static int cachedOffset = 0;
    public static boolean fullScreenMode = false;
    /**
     * Applied as the message list's alpha; 0 also makes syncScrollView scroll back to 0 outside
     * full-screen mode.
     */
    public static float alphaValue = 0.0f;

    /**
     * Scroll position recorded in full-screen mode and used to compute the scroll when leaving it.
     */
    public static int scrollX = 0;

    /**
     * Skips when either argument is null or the view is INVISIBLE or GONE.
     */
    public static boolean shouldSkipLayout(Context context, View view) {
        return context == null || view == null || view.getVisibility() != View.VISIBLE;
    }

    public static boolean isInvalidSize(View view, int width, int height) {
        return view == null || height <= 0 || width <= 0;
    }

    /**
     * Returns null for any other params type, including none set, so callers can return early
     * instead of casting.
     */
    public static RelativeLayout.LayoutParams getRelativeLayoutParams(View view) {
        return view.getLayoutParams() instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) view.getLayoutParams() : null;
    }

    /**
     * Returns left + right + margin1 - margin2, e.g. (16, 44, 24, 24) gives 60; equal last two
     * arguments cancel out.
     */
    public static int sumMargins(int left, int right, int margin1, int margin2) {
        return left + right + margin1 - margin2;
    }

    public static int[] getSideInsetsArray() {
        return sideInsets;
    }

    public static int[] getHorizontalMargins() {
        return sideInsets;
    }

    public static int getCachedOffset() {
        return cachedOffset;
    }

    public static boolean setNavBarShown(boolean shown) {
        navBarShown = shown;
        return shown;
    }

    public static boolean isNavBarShown() {
        return navBarShown;
    }

    public static void setPanelOffset(int width) {
        offsetWidth = width;
    }

    public static void setCachedOffset(int offset) {
        cachedOffset = offset;
    }

    public static void setPanelOpen(boolean fullScreen) {
        fullScreenMode = fullScreen;
    }

    public static void setPanelFraction(float alpha) {
        alphaValue = alpha;
    }

    /**
     * Only an Activity context registers anything, and the listener replaces any insets listener
     * already set on the decor view. The flag is seeded before the first insets pass so that pass
     * is compared against the expected state.
     */
    public static void observeWindowInsets(Context context, CallBackInterface<Boolean> listener) {
        Activity activity = context instanceof Activity ? (Activity)context : null;
        if (activity == null) {
            return;
        }
        View dialogView = activity.getWindow().getDecorView();
        boolean expectedNavBarVisible = UIViewUtils.hasNavigationBarView(context);
        navBarShown = expectedNavBarVisible;
        dialogView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                // A bottom inset above 0 is taken as a visible nav bar; the listener fires with
                // true only when this differs from the stored flag, and not at all when listener
                // is null.
                boolean realNavBarVisible = windowInsets.getSystemWindowInsetBottom() > 0;
                getSideInsetsArray()[0] = windowInsets.getSystemWindowInsetLeft();
                getSideInsetsArray()[1] = windowInsets.getSystemWindowInsetRight();
                if (realNavBarVisible != isNavBarShown() && listener != null) {
                    setNavBarShown(realNavBarVisible);
                    listener.onNext(true);
                }
                // Passing the insets on to the decor view's own handling keeps the default window
                // layout working after the flag update.
                return dialogView.onApplyWindowInsets(windowInsets);
            }
        });
    }

    /**
     * Takes 40% of the window width and clamps it between the font320 and font400 sizes; e.g. a
     * 1000px window gives 400 before clamping.
     */
    public static int getPanelWidth(Context context) {
        int width = UIViewUtils.getWindowWidth(context) * 4 / 10;
        int panelMaxWidth = context.getResources().getDimensionPixelSize(R.dimen.font400);
        int panelMinWidth = context.getResources().getDimensionPixelSize(R.dimen.font320);
        return Math.max(panelMinWidth, Math.min(width, panelMaxWidth));
    }

    /**
     * In multi-window mode the screen height is returned with nothing taken off. Otherwise, before
     * Android R, the nav bar height is subtracted only while navBarShown is true; from R on the
     * bottom inset reported by UIViewUtils is subtracted.
     */
    public static int getAvailableHeight(Context context) {
        if (UIViewUtils.isInMultiWindow(context)) {
            return UIViewUtils.getScreenHeight(context);
        }

        int subHeight = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ?
                (isNavBarShown() ? UIViewUtils.getNavBarHeight(context) : 0) :
                UIViewUtils.getNavBarBottomInset(context);
        return UIViewUtils.getRealScreenHeight(context) - subHeight;
    }

    /**
     * In full-screen mode returns window minus offsetWidth and caches it; otherwise the cache plus
     * offsetWidth is returned. E.g. window 1200, offset 400 caches 800, and a later
     * non-full-screen call with offset 400 returns 1200.
     */
    public static int getAvailableWidth(Context context) {
        if (fullScreenMode) {
            int full = UIViewUtils.getWindowWidth(context) - offsetWidth;
            setCachedOffset(UIViewUtils.getWindowWidth(context) - offsetWidth);
            return full;
        }
        return cachedOffset != 0 ? cachedOffset + offsetWidth : UIViewUtils.getWindowWidth(context);
    }

    /**
     * True when shouldUseWideLayout accepts the size or the breakpoint system reports XL width
     * with MD or LG height.
     */
    public static boolean isDesktopLayout(int width, int height) {
        return JallevioBreakpointSystem.shouldUseWideLayout(width, height) || JallevioBreakpointSystem.isXlWidthMdHeight()
                || JallevioBreakpointSystem.isXlWidthLgHeight();
    }

    /**
     * True for LG width with MD or LG height, or when UIUtils reports tablet mode; callers test
     * desktop first, so desktop wins when both hold.
     */
    public static boolean isTabletLayout(int width, int height) {
        return JallevioBreakpointSystem.isLgWidthMdHeight() || UIUtils.isTabletMode()
                || JallevioBreakpointSystem.isLgWidthLgHeight();
    }

    public static boolean areBothVisible(View view1, View view2) {
        return view1 != null && view1.getVisibility() == View.VISIBLE && view2 != null && view2.getVisibility() == View.VISIBLE;
    }

    /**
     * SM and XS give font16, MD gives font24, and any other name, including null, gives font32,
     * since equals is called on the constant.
     */
    public static int getBreakpointMargin(Context context) {
        String breakpointName = JallevioBreakpointSystem.getWidthBreakpoint();
        if (JallevioBreakpointSystem.BreakpointName.SM.getValue().equals(breakpointName) || JallevioBreakpointSystem.BreakpointName.XS.getValue().equals(breakpointName)) {
            return context.getResources().getDimensionPixelSize(R.dimen.font16);
        } else if (JallevioBreakpointSystem.BreakpointName.MD.getValue().equals(breakpointName)) {
            return context.getResources().getDimensionPixelSize(R.dimen.font24);
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.font32);
        }
    }

    /**
     * Alpha is applied every call. Full-screen mode scrolls to half the offset and records it;
     * otherwise the scroll is 0 when alpha is 0, or scrollX minus half the offset. E.g. offset 400
     * scrolls to 200, and leaving with the same offset and alpha 0.5 scrolls to 0.
     */
    public static void syncScrollView(ImageView scrollViewHost,ImageView messageListView) {
        int offset = offsetWidth / 2;
        messageListView.setAlpha(alphaValue);
        if (fullScreenMode) {
            scrollViewHost.scrollTo(offset, 0);
            scrollX = scrollViewHost.getScrollX();
        } else {
            scrollViewHost.scrollTo(alphaValue == 0.0f ? 0 : scrollX - offset, 0);
        }
    }

    /**
     * Compares aspect ratios by cross-multiplying: an area 2000 wide and 1000 high with a 720x1280
     * video gives 2,560,000 > 720,000, so width becomes 1000*720/1280 = 562; otherwise width is
     * -1. Height is always -1 and topMargin 0.
     */
    public static void applyAspectWidth(View videoView, int width, int height, int maxWidth, int maxHeight) {
        RelativeLayout.LayoutParams params = getRelativeLayoutParams(videoView);
        if (params == null) {
            return;
        }
        params.height = -1;
        boolean flag = (maxWidth * height) > (width * maxHeight);
        params.width = flag ? maxHeight * width / height : -1;
        params.removeRule(13);
        params.addRule(14);
        params.topMargin = 0;
        videoView.setLayoutParams(params);
    }

    /**
     * Fits a 16:9 box into the available area. E.g. 1080x2200: 9720 < 35200, so width is -1 and
     * height 1080*9/16 = 607; for 2400x1000 width becomes 1000*16/9 = 1777 and height -1.
     */
    public static void adjustOverlayLayout(View videoView, Context context, View topView, View bottomView) {
        if (shouldSkipLayout(context, videoView)) {
            return;
        }

        // Params of any other type leave the view unchanged.
        if (!(videoView.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        int availableWidth = getAvailableWidth(context);
        int availableHeight = getAvailableHeight(context);
        // 判断是否需要适应16:9宽高比或高度
        boolean isHeightLimited = (availableWidth * 9) < (availableHeight * 16);
        int newWidth = isHeightLimited ? -1 : (availableHeight * 16) / 9;
        int newHeight = isHeightLimited ? (availableWidth * 9) / 16 : -1;

        params.width = newWidth;
        params.height = newHeight;

        // Desktop and tablet drop centering and push the video down by 45% or 40% of the leftover
        // height; with height -1 the margin is 0.
        if (isDesktopLayout(availableWidth, availableHeight)) {
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.topMargin = newHeight < 0 ? 0 : (int) ((availableHeight - newHeight) * 0.45f);
        } else if (isTabletLayout(availableWidth, availableHeight)) {
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.topMargin = newHeight < 0 ? 0 : (int) ((availableHeight - newHeight) * 0.4f);
        } else {
            if (areBothVisible(topView, bottomView)) {
                // Recomputes the box to fit between the top view, topMarginValue and the bottom
                // view, using measured heights, which read 0 before a measure pass. E.g. 500px
                // left on a 1080 wide area gives 9720 > 8000, so width 888 and height 500.
                int availableVideoHeight = availableHeight - topView.getMeasuredHeight() - topMarginValue - bottomView.getMeasuredHeight();
                int scaledVideoHeight = availableVideoHeight * 16;
                if (availableWidth * 9 > scaledVideoHeight) {
                    params.width = scaledVideoHeight / 9;
                    params.height = availableVideoHeight;
                } else {
                    params.width = -1;
                    params.height = (availableWidth * 9) / 16;
                }
            }

            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.topMargin = 0;
        }

        videoView.setLayoutParams(params);
    }

    /**
     * Sizes the video by its own ratio; zero or negative sizes and non-RelativeLayout params
     * return without change.
     */
    public static void layoutVideoByRatio(View videoView, int videoWidth, int videoHeight, Context context) {
        if (isInvalidSize(videoView, videoWidth, videoHeight)) {
            return;
        }

        RelativeLayout.LayoutParams params = getRelativeLayoutParams(videoView);
        if (params == null) {
            return;
        }

        int availableWidth = getAvailableWidth(context);
        int availableHeight = getAvailableHeight(context);

        // Portrait and square videos go to applyAspectWidth, which keeps full height and no
        // vertical offset.
        if (videoWidth <= videoHeight) {
            // 如果视频宽度小于等于高度，调整视频显示宽度
            applyAspectWidth(videoView, videoWidth, videoHeight, availableWidth, availableHeight);
            return;
        } else {
            // 视频宽度大于高度，根据可用区域宽高比与视频实际宽高比计算显示宽高
            int scaledHeight = availableWidth * videoHeight;
            // Cross-multiplied ratio check, e.g. area 1080x2200 and video 1920x1080: 1,166,400 <
            // 4,224,000, so width -1 and height 1,166,400/1920 = 607.
            int scaledWidth = videoWidth * availableHeight;
            boolean needHeightAdjustment = scaledHeight < scaledWidth;

            params.width = needHeightAdjustment ? -1 : scaledWidth / videoHeight;
            params.height = needHeightAdjustment ? scaledHeight / videoWidth : -1;

            // Both centering rules are removed before each branch so no rule from an earlier
            // portrait or phone layout remains.
            if (isDesktopLayout(availableWidth, availableHeight)) {
                // 桌面端布局
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.topMargin = params.height < 0 ? 0 : (int) ((availableHeight - params.height) * 0.45f);
            } else if (isTabletLayout(availableWidth, availableHeight)) {
                // 平板端布局
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.topMargin = params.height < 0 ? 0 : (int) ((availableHeight - params.height) * 0.4f);
            } else {
                // 手机端布局
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.topMargin = 0;
            }
        }

        videoView.setLayoutParams(params);
    }

    /**
     * All four views must be non-null with the expected params types, or nothing changes. SM and
     * XS set start 0 and font16 gaps, MD font8 and font24, others font16 and font32.
     */
    public static void adjustCommentLayout(Context context, View start, View center, View end) {
        if (start == null || context == null || center == null || end == null) {
            return;
        }
        RelativeLayout.LayoutParams leftParams = getRelativeLayoutParams(start);
        LinearLayout.LayoutParams centerParams = center.getLayoutParams() instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) center.getLayoutParams() : null;
        LinearLayout.LayoutParams rightParams = end.getLayoutParams() instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) end.getLayoutParams() : null;

        if (leftParams == null || centerParams == null || rightParams == null) {
            return;
        }
        String breakpointName = JallevioBreakpointSystem.getWidthBreakpoint();
        if (JallevioBreakpointSystem.BreakpointName.SM.getValue().equals(breakpointName) || JallevioBreakpointSystem.BreakpointName.XS.getValue().equals(breakpointName)) {
            leftParams.setMarginStart(0);
            centerParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font16);
            rightParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font16);
        } else if (JallevioBreakpointSystem.BreakpointName.MD.getValue().equals(breakpointName)) {
            leftParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.font8));
            centerParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font24);
            rightParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font24);
        } else {
            leftParams.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.font16));
            centerParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font32);
            rightParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font32);
        }

        start.setLayoutParams(leftParams);
        center.setLayoutParams(centerParams);
        end.setLayoutParams(rightParams);
    }

    /**
     * 布局并设置指定view的顶部外边距。
     *
     * @param context        应用的上下文环境
     * @param targetView     需要设置布局参数的目标视图
     * @param keepLandscape  是否保持横屏状态
     * @param layoutAtTop    是否将视图布局在顶部
     */
    public static void adjustTitlePadding(Context context, View targetView, boolean keepLandscape, boolean layoutAtTop) {
        // An early return leaves topMarginValue unchanged, so adjustOverlayLayout keeps using the
        // previous value, or 0 before any call.
        if (shouldSkipLayout(context, targetView)) {
            return;
        }

        RelativeLayout.LayoutParams relativeLayoutParams = getRelativeLayoutParams(targetView);
        if (relativeLayoutParams == null) {
            return;
        }

        // font36 applies when landscape is not kept or the view is laid out at the top; otherwise
        // font8 or font16 is used. Every path also stores the value in topMarginValue for
        // adjustOverlayLayout.
        if (!keepLandscape || layoutAtTop) {
            topMarginValue = context.getResources().getDimensionPixelSize(R.dimen.font36);
            relativeLayoutParams.topMargin = topMarginValue;
            targetView.setLayoutParams(relativeLayoutParams);
            return;
        }
        topMarginValue = JallevioBreakpointSystem.isMdWidthSmHeight() ?
                context.getResources().getDimensionPixelSize(R.dimen.font8) :
                context.getResources().getDimensionPixelSize(R.dimen.font16);
        relativeLayoutParams.topMargin = topMarginValue;
        targetView.setLayoutParams(relativeLayoutParams);
    }

    /**
     * 设置TextView垂直居中
     *
     * @param title TextView
     * @param bg    TextView 此TextView通常为背景
     */
    public static void alignTitle(TextView title, TextView bg) {
        // A visible title with non-empty text lets bg drop vertical centering; otherwise bg is
        // centered vertically in its parent.
        if (title == null || bg == null) {
            return;
        }

        boolean isTitleVisibleAndHasText = title.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(title.getText().toString());
        RelativeLayout.LayoutParams bgParams = getRelativeLayoutParams(bg);
        if (bgParams == null) {
            return;
        }

        if (isTitleVisibleAndHasText) {
            bgParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            bgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        bg.setLayoutParams(bgParams);
    }

    /**
     * 根据breakpoint设置顶部两个文本控件及右侧图标的边距
     *
     * @param context     当前上下文，用于获取资源
     * @param topTitle    顶部标题文本
     * @param topDescTime 顶部描述文本：观看人数及时间等
     * @param rightClose  右侧关闭图标
     */
    public static void updateCommentLayout(View topTitle, Context context, View topDescTime, View rightClose) {
        // End margins of all three views follow the same breakpoint mapping, font16, font24 or
        // font32; any null view or non-RelativeLayout params returns without change.
        if (topTitle == null || context == null || topDescTime == null || rightClose == null) {
            return;
        }

        RelativeLayout.LayoutParams topTitleParams = getRelativeLayoutParams(topTitle);
        RelativeLayout.LayoutParams topDescTimeParams = getRelativeLayoutParams(topDescTime);
        RelativeLayout.LayoutParams rightCloseParams = getRelativeLayoutParams(rightClose);

        if (topTitleParams == null || topDescTimeParams == null || rightCloseParams == null) {
            return;
        }

        String breakpointName = JallevioBreakpointSystem.getWidthBreakpoint();
        if (JallevioBreakpointSystem.BreakpointName.SM.getValue().equals(breakpointName) || JallevioBreakpointSystem.BreakpointName.XS.getValue().equals(breakpointName)) {
            topDescTimeParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.font16));
            topTitleParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.font16));
            rightCloseParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.font16));
        } else if (JallevioBreakpointSystem.BreakpointName.MD.getValue().equals(breakpointName)) {
            topTitleParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.font24));
            topDescTimeParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.font24));
            rightCloseParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.font24));
        } else {
            topTitleParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.font32));
            topDescTimeParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.font32));
            rightCloseParams.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.font32));
        }
        topTitle.setLayoutParams(topTitleParams);
        topDescTime.setLayoutParams(topDescTimeParams);
        rightClose.setLayoutParams(rightCloseParams);
    }

    /**
     * 设置布局的左侧外边距。
     *
     * @param context  应用的上下文环境
     * @param topTitle 顶部标题文本
     * @param topinfo  顶部信息布局
     */
    public static void adjustBottomLayout(Context context, View topTitle, View topinfo) {
        // Both views take the same left margin from the breakpoint mapping; either params missing
        // returns without change.
        if (topTitle == null || context == null || topinfo == null) {
            return;
        }

        RelativeLayout.LayoutParams titleParams = getRelativeLayoutParams(topTitle);
        RelativeLayout.LayoutParams topInfoParams = getRelativeLayoutParams(topinfo);
        if (titleParams == null) {
            return;
        }

        if (topInfoParams == null) {
            return;
        }
        //获取视图断点
        String breakpointName = JallevioBreakpointSystem.getWidthBreakpoint();
        if (JallevioBreakpointSystem.BreakpointName.SM.getValue().equals(breakpointName) ||
                JallevioBreakpointSystem.BreakpointName.XS.getValue().equals(breakpointName)) {
            titleParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font16);
            topInfoParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font16);
        } else if (JallevioBreakpointSystem.BreakpointName.MD.getValue().equals(breakpointName)) {
            titleParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font24);
            topInfoParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font24);
        } else {
            titleParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font32);
            topInfoParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.font32);
        }
        topTitle.setLayoutParams(titleParams);
        topinfo.setLayoutParams(topInfoParams);
    }

    /**
     * 设置指定视图的右边距，根据视图的可见性来决定边距的计算。
     *
     * @param context     上下文环境，用于获取资源和视图维度信息。
     * @param click       点击对象视图，其右边距将被调整。
     * @param closeRelati 关闭按钮，用于确定其可见性，并影响边距的计算。
     */
    public static void adjustBubbleLayout(Context context, View click, View closeRelati) {
        // Right margin is the breakpoint margin plus font44 while the close view is visible; the
        // two font24 arguments cancel in sumMargins, so MD with close shown gives font24 plus
        // font44.
        if (context == null || click == null || closeRelati == null) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = getRelativeLayoutParams(click);
        if (layoutParams == null) {
            return;
        }

        int breakpointMargin = getBreakpointMargin(context);
        int closeMargin = closeRelati.getVisibility() == View.VISIBLE ? context.getResources().getDimensionPixelSize(R.dimen.font44) : 0;
        layoutParams.rightMargin = sumMargins(breakpointMargin, closeMargin,
                context.getResources().getDimensionPixelSize(R.dimen.font24),
                context.getResources().getDimensionPixelSize(R.dimen.font24));

        click.setLayoutParams(layoutParams);
    }

}
