/*
 * Classifies the screen into named width and height breakpoints from dp sizes and keeps the
 * current pair in two static strings. init computes both names from the screen size and stores
 * each only when it differs from the stored one. The is...Width...Height predicates read only
 * those stored strings, so they stay false while the strings are still empty, before init or the
 * setters run. The compute methods and shouldUseWideLayout work purely from passed-in sizes. The
 * ratio predicates mix a ratio computed from the passed-in sizes with the stored width breakpoint.
 */
package com.jallevio.client.common.uibase.breakpoint;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.jallevio.client.common.uibase.utils.UIViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.RatioRange;
import unnamed.WidthRange;

/**
 * 断点宽信息
 *
 */
public class JallevioBreakpointSystem {
    /**
     * Rounded to two places like the ratios they are compared with: 13/9 = 1.444… becomes 1.44 and
     * 16/9 = 1.777… becomes 1.78.
     */
    public static final double smMinRatio = new BigDecimal(13)
            .divide(new BigDecimal(9), 2, RoundingMode.HALF_UP).doubleValue();
    public static final double smMaxRatio = new BigDecimal(16)
            .divide(new BigDecimal(9), 2, RoundingMode.HALF_UP).doubleValue();
    //断点性宽
    public static String widthBreakpoint = "";
    //断点性高
    public static String heightBreakpoint = "";
    //断点支持的宽范围,左闭右开
    public static final List<WidthRange> widthRanges =
            new ArrayList<>(Arrays.asList (
                    new WidthRange(BreakpointName.XS.getValue(), 0, 320),
                    new WidthRange(BreakpointName.SM.getValue(), 320, 600),
                    new WidthRange(BreakpointName.MD.getValue(), 600, 840),
                    new WidthRange(BreakpointName.LG.getValue(), 840, 1440),
                    new WidthRange(BreakpointName.XL.getValue(), 1440, 0)
            ));
    //断点性高的范围，高宽比: 左闭右开
    public static final List<RatioRange> heightRanges =
            new ArrayList<>(Arrays.asList (
                    new RatioRange(BreakpointName.SM.getValue(), 0.0, 0.8),
                    new RatioRange(BreakpointName.MD.getValue(), 0.8, 1.2),
                    new RatioRange(BreakpointName.LG.getValue(), 1.2, 0.0)
            ));

    /**
     * 各个断点尺寸宽范围带key
     *
     */
    public enum BreakpointName {
        /**
         * These lowercase strings are what the compute methods return and what the stored
         * breakpoints are compared against.
         */
        XS("xs"),
        SM ("sm"),
        MD ("md"),
        LG ("lg"),
        XL ("xl");
        public String value;

        BreakpointName(String v) {
            value = v;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 断点初始化
     *
     * @param context context
     */
    public static void init(Context context) {
        // Both breakpoints are computed on dp values from UIViewUtils.px2dp, and the height name
        // uses the screen width as well as the height.
        String widthBreakPoint = computeWidthBreakpoint(
                UIViewUtils.px2dp(context, UIViewUtils.getScreenWidth(context)));
        String heightBreakPoint = computeHeightBreakpoint(UIViewUtils.px2dp(context,
                UIViewUtils.getScreenWidth(context)),
                UIViewUtils.px2dp(context, UIViewUtils.getScreenHeight(context)));
        // The stored strings start empty, so the first call normally sets both, and later calls
        // log and set only what changed.
        if (!widthBreakPoint.equals(getWidthBreakpoint())) {
            LogMaker.info("JallevioBreakpointSystem", "initBreakpointSystem widthBreakPoint ->" + widthBreakPoint);
            JallevioBreakpointSystem.setWidthBreakpoint(widthBreakPoint);
        }
        if (!heightBreakPoint.equals(getHeightBreakpoint())) {
            LogMaker.info("JallevioBreakpointSystem", "initBreakpointSystem heightBreakPoint ->" + heightBreakPoint);
            JallevioBreakpointSystem.setHeightBreakpoint(heightBreakPoint);
        }
    }

    /**
     * 计算高度断点
     *
     * @param widthDPS width
     * @param heightDPS height
     * @return 断点名称
     */
    public static String computeHeightBreakpoint(int widthDPS, int heightDPS) {
        // BigDecimal.divide would throw ArithmeticException on a zero divisor, so a zero width
        // returns LG directly.
        if (widthDPS == 0) {
            return BreakpointName.LG.getValue();
        }
        BigDecimal height = new BigDecimal(heightDPS);
        BigDecimal width = new BigDecimal(widthDPS);
        // Height over width, rounded half-up to two places: 800 wide by 600 high gives 0.75, which
        // is SM; 400 by 800 gives 2.00, which no bounded range holds, so the LG default is
        // returned.
        double hRatio = height.divide(width, 2, RoundingMode.HALF_UP).doubleValue();
        for (RatioRange range : heightRanges) {
            // The LG entry's end of 0.0 fails the end check, so ratios of 1.2 and above reach the
            // final return rather than matching here.
            if (hRatio >= range.getStart() && range.getEnd() > 0 && hRatio < range.getEnd()) {
                return range.getName();
            }
        }
        return BreakpointName.LG.getValue();
    }

    /**
     * 计算宽度断点
     *
     * @param widthDP width
     * @return 断点名称
     */
    public static String computeWidthBreakpoint(int widthDP) {
        // Ranges are tried in list order as start-inclusive, end-exclusive: 360 dp is SM, 600 dp
        // is MD, and 1500 dp matches nothing because the XL entry's end of 0 fails the end check,
        // so the XL default is returned.
        for (WidthRange range : widthRanges) {
            if (widthDP >= range.getStart() && range.getEnd() > 0 && widthDP < range.getEnd()) {
                return range.getName();
            }
        }
        return BreakpointName.XL.getValue();
    }

    /**
     * 判断宽度断点是否是XS或SM
     *
     * @return true是、false否
     */
    public static boolean isSmallWidth(int widthDP) {
        // Works on the argument, not the stored breakpoint, so it needs no init; it is true for 0
        // to 599 dp.
        boolean isXsSMWidth = BreakpointName.SM.getValue().equals(computeWidthBreakpoint(widthDP))
                || BreakpointName.XS.getValue().equals(computeWidthBreakpoint(widthDP));
        return isXsSMWidth;
    }

    /**
     * 判断是否是LandscapeLayout
     *
     * @return true是、false否
     */
    public static boolean isLandscapeLayout() {
        // True for an LG or XL width with an MD or LG height, and for an MD width with an LG
        // height.
        boolean isLandscapeLayout = isLgWidthMdHeight()
                || isXlWidthMdHeight()
                || isMdWidthLgHeight()
                || isLgWidthLgHeight()
                || isXlWidthLgHeight();
        return isLandscapeLayout;
    }

    /**
     * 判断是否是LgWidthMdHeight
     *
     * @return true是、false否
     */
    public static boolean isLgWidthMdHeight() {
        return BreakpointName.LG.getValue().equals(getWidthBreakpoint()) &&
                BreakpointName.MD.getValue().equals(getHeightBreakpoint());
    }

    /**
     * 判断是否是LgWidthSmHeight
     *
     * @return true是、false否
     */
    public static boolean isLgWidthSmHeight() {
        return BreakpointName.LG.getValue().equals(getWidthBreakpoint()) &&
                BreakpointName.SM.getValue().equals(getHeightBreakpoint());
    }

    /**
     * 判断是否是XlWidthMdHeight
     *
     * @return true是、false否
     */
    public static boolean isXlWidthMdHeight() {
        return BreakpointName.XL.getValue().equals(getWidthBreakpoint()) &&
                BreakpointName.MD.getValue().equals(getHeightBreakpoint());
    }

    /**
     * 判断是否是XlWidthSmHeight
     *
     * @return true是、false否
     */
    public static boolean isXlWidthSmHeight() {
        return BreakpointName.XL.getValue().equals(getWidthBreakpoint()) &&
                BreakpointName.SM.getValue().equals(getHeightBreakpoint());
    }

    /**
     * 判断是否是MdWidthLgHeight
     *
     * @return true是、false否
     */
    public static boolean isMdWidthLgHeight() {
        return BreakpointName.MD.getValue().equals(getWidthBreakpoint()) &&
                BreakpointName.LG.getValue().equals(getHeightBreakpoint());
    }

    /**
     * 判断是否是MdWidthMdHeight
     *
     * @return true是、false否
     */
    public static boolean isMdWidthMdHeight() {
        return BreakpointName.MD.getValue().equals(getWidthBreakpoint()) &&
                BreakpointName.MD.getValue().equals(getHeightBreakpoint());
    }

    /**
     * 判断是否是MdWidthSmHeight
     *
     * @return true是、false否
     */
    public static boolean isMdWidthSmHeight() {
        return BreakpointName.MD.getValue().equals(getWidthBreakpoint()) &&
                BreakpointName.SM.getValue().equals(getHeightBreakpoint());
    }

    /**
     * 判断是否是LgWidthLgHeight
     *
     * @return true是、false否
     */
    public static boolean isLgWidthLgHeight() {
        return BreakpointName.LG.getValue().equals(getWidthBreakpoint()) &&
                BreakpointName.LG.getValue().equals(getHeightBreakpoint());
    }

    /**
     * 判断是否是XlWidthLgHeight
     *
     * @return true是、false否
     */
    public static boolean isXlWidthLgHeight() {
        return BreakpointName.XL.getValue().equals(getWidthBreakpoint()) &&
                BreakpointName.LG.getValue().equals(getHeightBreakpoint());
    }

    /**
     * 是否是 SM宽度 并且 smMinRatio < 高宽比 <= smMaxRatio
     *
     * @return true是、false否
     */
    public static boolean isSmWidthMidRatio(int widthDPS, int heightDPS) {
        BigDecimal height = new BigDecimal(heightDPS);
        BigDecimal width = new BigDecimal(widthDPS);
        // There is no zero-width guard here, so a widthDPS of 0 makes divide throw. For 360 by 600
        // the ratio is 1.67, which lies in (1.44, 1.78], so the result is true when the stored
        // width is SM.
        double ratio = height.divide(width, 2, RoundingMode.HALF_UP).doubleValue();
        return BreakpointName.SM.getValue().equals(getWidthBreakpoint()) && ratio > smMinRatio && ratio <= smMaxRatio;
    }

    /**
     * 是否是 SM宽度 并且 高宽比 > smMaxRatio
     *
     * @return true是、false否
     */
    public static boolean isSmWidthHighRatio(int widthDPS, int heightDPS) {
        BigDecimal height = new BigDecimal(heightDPS);
        BigDecimal width = new BigDecimal(widthDPS);
        double ratio = height.divide(width, 2, RoundingMode.HALF_UP).doubleValue();
        // For 360 by 780 the ratio is 2.17, above 1.78, so the result is true when the stored
        // width is SM.
        return BreakpointName.SM.getValue().equals(getWidthBreakpoint()) && ratio > smMaxRatio;
    }

    /**
     * 是否是 ( XS 或 SM 宽度 ) 并且 高宽比 <= smMinRatio
     *
     * @return true是、false否
     */
    public static boolean isSmallWidthLowRatio(int widthDPS, int heightDPS) {
        BigDecimal height = new BigDecimal(heightDPS);
        BigDecimal width = new BigDecimal(widthDPS);
        //定义比例分隔
        double ratio = height.divide(width, 2, RoundingMode.HALF_UP).doubleValue();
        // A ratio of exactly 1.44 counts as low here and is excluded by the mid-ratio check, so
        // the three ratio predicates do not overlap.
        return (BreakpointName.SM.getValue().equals(getWidthBreakpoint()) ||
                BreakpointName.XS.getValue().equals(getWidthBreakpoint())) && ratio <= smMinRatio;
    }

    /**
     * 判断新旧布局的规则
     *
     * @param widthDPS width
     * @param heightDPS height
     * @return true(宽屏)、false(窄屏)
     */
    public static boolean shouldUseWideLayout(int widthDPS, int heightDPS) {
        // An MD width is wide unless its height breakpoint is SM: 700 by 500 gives 0.71, which is
        // SM, so narrow, while 700 by 900 gives 1.29, which is LG, so wide. LG and XL widths are
        // always wide, and XS and SM are never wide.
        if (BreakpointName.MD.getValue().equals(computeWidthBreakpoint(widthDPS))) {
            return !BreakpointName.SM.getValue().equals(computeHeightBreakpoint(widthDPS, heightDPS));
        }
        return BreakpointName.LG.getValue().equals(computeWidthBreakpoint(widthDPS)) ||
                BreakpointName.XL.getValue().equals(computeWidthBreakpoint(widthDPS));
    }

    public static String getHeightBreakpoint() {
        return heightBreakpoint;
    }

    public static void setHeightBreakpoint(String heightBreakpoints) {
        heightBreakpoint = heightBreakpoints;
    }

    public static String getWidthBreakpoint() {
        return widthBreakpoint;
    }

    public static void setWidthBreakpoint(String widthBreakpoints) {
        widthBreakpoint = widthBreakpoints;
    }
}
