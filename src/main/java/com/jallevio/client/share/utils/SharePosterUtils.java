/*
 * Composes a share poster and sends share analytics: drawPoster copies the background, scales it
 * up to at least 280x420 dp, and draws two captions and a QR overlay at dp positions multiplied by
 * width and height ratios against that base. Caption colour comes from the contrast of an averaged
 * sample of the background near the captions. ScaleInfo carries the drawing bitmap with its
 * ratios, and scaleDp turns each dp position into pixels for the current ratio. The remaining
 * methods build the click tag, report invite-gift shares and check or recycle bitmaps.
 */
package com.jallevio.client.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;

/**
 * 分享截图的合成工具类
 */
public class SharePosterUtils {

    /**
     * 获取绘制完成后的海报图
     *
     * @param context 上下文
     * @param baseBitmap 背景图
     * @param qrBitmap 二维码
     * @return 绘制完成的海报图
     */
    public static Bitmap drawPoster(Context context, Bitmap baseBitmap, Bitmap qrBitmap) {
        // Draws onto a mutable copy, so baseBitmap itself is not modified; every position below is
        // dp times the ratio, e.g. caption y at 384 dp becomes 384 dp in pixels times 1.285.
        ScaleInfo scaleInfo = computeScaleInfo(context, baseBitmap);
        Bitmap bitmap = scaleInfo.getBitmap();
        BigDecimal widthRatio = scaleInfo.getWidthScale();
        BigDecimal heightRatio = scaleInfo.getHeightScale();
        int textStartX = scaleDp(context, 14, widthRatio);
        int posterTextY = scaleDp(context, 384, heightRatio);
        int posterTextSize = scaleDp(context, 11, widthRatio);
        int sourceTextY = scaleDp(context, 400, heightRatio);
        int sourceTextSize = scaleDp(context, 9, widthRatio);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Canvas canvas = new Canvas(bitmap);
        // Samples the background around the caption area and takes a contrast colour, so the
        // captions stay readable on light or dark backgrounds.
        int averageColor = UIViewUtils.getContrastColor(UIViewUtils.averageColor(
                bitmap, scaleDp(context, 30, widthRatio), scaleDp(context, 390, heightRatio), 60, 10));
        paint.setColor(averageColor);
        paint.setTextSize(posterTextSize);
        String posterText = fitTextWithEllipsis(context, widthRatio, paint,
                context.getString(R.string.share_poster_dimension), 200);
        canvas.drawText(posterText, textStartX, posterTextY, paint);
        // The second line uses the sixty colour of the same family as the first, black when the
        // contrast colour is black and white in every other case.
        paint.setColor(averageColor == Color.BLACK
                ? context.getResources().getColor(R.color.black_sixty)
                : context.getResources().getColor(R.color.white_sixty));
        paint.setTextSize(sourceTextSize);
        String fromText = fitTextWithEllipsis(context, widthRatio, paint,
                context.getString(R.string.share_from_jallevio), 200);
        canvas.drawText(fromText, textStartX, sourceTextY, paint);
        drawOverlayBitmap(context, qrBitmap, scaleInfo, paint, canvas);
        return bitmap;
    }

    /**
     * A null overlay draws nothing; otherwise it is scaled to a square of 36 dp times the width
     * ratio and placed at (230, 370) dp scaled, with any colour filter cleared from the shared
     * paint.
     */
    public static void drawOverlayBitmap(
            Context context, Bitmap overlayBitmap, ScaleInfo scaleInfo, Paint paint, Canvas canvas) {
        if (overlayBitmap == null) {
            return;
        }
        BigDecimal widthRatio = scaleInfo.getWidthScale();
        BigDecimal heightRatio = scaleInfo.getHeightScale();
        int destWidth = scaleDp(context, 36, widthRatio);
        int destLeft = scaleDp(context, 230, widthRatio);
        int destTop = scaleDp(context, 370, heightRatio);
        overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, destWidth, destWidth, true);
        paint.setColorFilter(null);
        canvas.drawBitmap(overlayBitmap, destLeft, destTop, paint);
    }

    /**
     * Text that fits maxDp scaled is returned unchanged; otherwise breakText counts the characters
     * that fit in that width, measuring forward, and "..." is appended after them.
     */
    public static String fitTextWithEllipsis(Context context, BigDecimal widthRatio, Paint paint,
                                              String sourceText, int maxDp) {
        int maxWidth = scaleDp(context, maxDp, widthRatio);
        Rect bounds = new Rect();
        paint.getTextBounds(sourceText, 0, sourceText.length(), bounds);
        if (bounds.width() <= maxWidth) {
            return sourceText;
        }
        int visibleCount = paint.breakText(sourceText, true, maxWidth, null);
        return sourceText.substring(0, visibleCount) + "...";
    }

    /**
     * If either side is below the 280x420 dp target, the copy is stretched to exactly that size
     * and both ratios become 1.000. Example at 3x density (840x1260 px target): a 1080x1620 source
     * keeps its size, and both ratios are 1.285.
     */
    public static ScaleInfo computeScaleInfo(Context context, Bitmap sourceBitmap) {
        Bitmap bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        int targetWidth = UIUtils.dpToPx(context, 280);
        int targetHeight = UIUtils.dpToPx(context, 420);
        if (sourceWidth < targetWidth || sourceHeight < targetHeight) {
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
            sourceWidth = targetWidth;
            sourceHeight = targetHeight;
        }
        BigDecimal widthRatio = computeRatio(sourceWidth, targetWidth);
        BigDecimal heightRatio = computeRatio(sourceHeight, targetHeight);
        return new ScaleInfo(bitmap, widthRatio, heightRatio);
    }

    /**
     * 构建分享成功的点击上报字段
     *
     * @param context 上下文
     * @param shareEntity 分享实体
     * @param isWx 分享类型，true：微信好友，false：朋友圈
     * @return clickTag
     */
    public static StringBuilder buildSuccessClickTag(Context context, ShareEntity shareEntity, boolean isWx) {
        StringBuilder clickTag = new StringBuilder("");
        if (shareEntity == null) {
            return clickTag;
        }
        if (isWx) {
            reportInviteGift(context, shareEntity, "微信", "2");
            if (1 == shareEntity.getSuccessClickReportBI()) {
                clickTag = new StringBuilder("get sharesuccess_wx_").append(shareEntity.getBusinessID());
            }
        } else {
            reportInviteGift(context, shareEntity, "朋友圈", "2");
            if (1 == shareEntity.getSuccessClickReportBI()) {
                clickTag = new StringBuilder("get sharesuccess_wxmoments_").append(shareEntity.getBusinessID());
            }
        }
        return clickTag;
    }

    /**
     * 邀请有礼分享上报
     *
     * @param context 上下文
     * @param shareEntity shareEntity
     * @param channel 渠道
     * @param click 上报类型
     */
    public static void reportInviteGift(Context context, ShareEntity shareEntity, String channel, String click) {
        if (shareEntity == null) {
            return;
        }
        if (TextUtils.equals(shareEntity.getBusinessID(), "inviteGift")) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("NAME", shareEntity.getShareTitle());
            map.put("URL", shareEntity.getProductUrl());
            map.put("ADID", shareEntity.obtainPictureUrl());
            map.put("Id", shareEntity.getShareActivityId());
            map.put("index", shareEntity.getShareActivityIndex());
            map.put("click", "1");
            map.put("channel", channel);
            if (!TextUtils.isEmpty(click)) {
                map.put("type", click);
            }
            HiAnalyticsControl.reportEvent(context, "100140203", map);
        }
    }

    /**
     * intValue truncates toward zero: 100 px times 1.285 gives 128.5 and returns 128.
     */
    public static int scaleDp(Context context, int dpValue, BigDecimal ratio) {
        BigDecimal pixel = new BigDecimal(UIViewUtils.dp2px(context, dpValue));
        return ratio.multiply(pixel).intValue();
    }

    /**
     * Keeps three decimals, rounded down: 1080/840 = 1.2857 becomes 1.285; a zero base throws
     * ArithmeticException.
     */
    public static BigDecimal computeRatio(int actual, int base) {
        BigDecimal actualValue = new BigDecimal(actual);
        BigDecimal baseValue = new BigDecimal(base);
        return actualValue.divide(baseValue, 3, RoundingMode.DOWN);
    }

    /**
     * Recycles a bitmap that is still in use.
     *
     * @param bitmap bitmap
     * @return true when it was recycled here
     */
    public static boolean recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            return true;
        }
        return false;
    }

    public static boolean isBitmapValid(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * 尺寸缩放参数，用于海报绘制
     */
    public static class ScaleInfo {
        public Bitmap bitmap;
        public BigDecimal widthScale;
        public BigDecimal heightScale;

        public ScaleInfo(Bitmap bitmap, BigDecimal widthScale, BigDecimal heightScale) {
            this.bitmap = bitmap;
            this.widthScale = widthScale;
            this.heightScale = heightScale;
        }

        /**
         * 携带缩放参数的海报背景图
         *
         * @return 携带缩放参数的海报背景图
         */
        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * 宽度缩放比例
         *
         * @return 宽度缩放比例
         */
        public BigDecimal getWidthScale() {
            return widthScale;
        }

        /**
         * 高度缩放比例
         *
         * @return 高度缩放比例
         */
        public BigDecimal getHeightScale() {
            return heightScale;
        }
    }
}
