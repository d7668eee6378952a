/*
 * Renders text as a QR code bitmap, either plain or with a logo drawn over its centre.
 * createQrCodeWithLogo picks the path: with no logo it calls generateQrBitmap, which fills an
 * RGB_565 bitmap through fillPixels; with a logo it calls encodeQrWithLogo, which asks drawPixel,
 * once per pixel, to choose between the logo colour and the module colour. Both paths encode with
 * a zero margin and then crop the ZXing matrix with trimBitMatrix, so the returned bitmap may be
 * narrower than the requested width. PixBean carries the per-pixel drawing values into drawPixel.
 */
package com.jallevio.client.framework.qr;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.android.logmaker.LogMaker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QRHelper {
    /**
     * Returns null from this catch only when the logo path fails to encode; the plain path catches
     * its own WriterException and returns null by itself.
     */
    public static Bitmap createQrCodeWithLogo(String content, int widthPix, Bitmap logoBm, float percent) {
        try {
            if (logoBm == null) {
                return generateQrBitmap(content, widthPix, widthPix);
            } else {
                return encodeQrWithLogo(content, widthPix, logoBm, percent);
            }
        } catch (WriterException e) {
            LogMaker.Companion.error("QRHelper", "createQRCodeWithLogo WriterException");
            return null;
        }
    }

    public static Bitmap encodeQrWithLogo(String content, int widthPix, Bitmap logoBm, float percent) throws WriterException {
        Hashtable<EncodeHintType, Object> hintType = new Hashtable<>();
        hintType.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Margin 0 drops the quiet zone, so together with trimBitMatrix the code reaches the
        // bitmap's edges.
        hintType.put(EncodeHintType.MARGIN, "0");
        // H is the highest QR error-correction level, so the code can still be read with the
        // modules under the logo covered.
        hintType.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        QRCodeWriter writer = new QRCodeWriter();
        // QRCodeWriter scales modules by a whole multiple and centres them with padding, so the
        // matrix is cropped to its dark area: a 21-module code at widthPix 300 uses 14 pixels per
        // module, 294 in all, and trimming removes the 3 padding pixels on each side.
        BitMatrix bitMatrix = trimBitMatrix(writer.encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hintType));
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // percent is a divisor, not a percentage: width 200 and percent 5 give (int) (200 / 5) / 2
        // = 20, a logo square 40 pixels wide centred at 100.
        int halfLogoSize = (int) (width / percent) / 2;
        int centerX = width / 2;
        int centerY = height / 2;
        Matrix m = new Matrix();
        // Scaling only when both sides are non-zero avoids dividing by zero; the scale maps the
        // logo to 2 * halfLogoSize pixels on each side.
        if (!(logoBm.getWidth() == 0 || logoBm.getHeight() == 0)) {
            float sx = (2 * halfLogoSize) / ((float) logoBm.getWidth());
            float sy = (2 * halfLogoSize) / ((float) logoBm.getHeight());
            m.setScale(sx, sy);
        }
        Bitmap mLogoBitmap = Bitmap.createBitmap(logoBm, 0, 0, logoBm.getWidth(), logoBm.getHeight(), m, true);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A new PixBean is built for each pixel, but every one holds the same values taken
                // from the locals above.
                PixBean pixBean = new PixBean();
                PixBean.setLogoBitmap(pixBean, mLogoBitmap);
                PixBean.setMatrix(pixBean, bitMatrix);
                PixBean.setWidth(pixBean, width);
                PixBean.setHalfLogoSize(pixBean, halfLogoSize);
                PixBean.setCenterX(pixBean, centerX);
                PixBean.setCenterY(pixBean, centerY);
                drawPixel(pixBean, pixels, y, x);
            }
        }
        // ARGB_8888 keeps the logo's alpha, which is why drawPixel writes opaque 0xff000000 for
        // dark modules, since 0 would be transparent here.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * getEnclosingRectangle gives left, top, width and height of the set bits; each set bit is
     * copied shifted by left and top, so the trimmed matrix starts at (0, 0).
     */
    public static BitMatrix trimBitMatrix(BitMatrix bitmatrix) {
        int[] rect = bitmatrix.getEnclosingRectangle();
        int i = rect[2];
        int j = rect[3];
        BitMatrix trimmed = new BitMatrix(i, j);
        trimmed.clear();
        for (int k = 0; k < i; k++) {
            for (int m = 0; m < j; m++) {
                if (bitmatrix.get(rect[0] + k, rect[1] + m)) {
                    trimmed.set(k, m);
                }
            }
        }
        return trimmed;
    }

    /**
     * No ERROR_CORRECTION hint is given, so ZXing encodes at its default level L; on
     * WriterException the error is logged and null is returned.
     */
    public static Bitmap generateQrBitmap(String url, int reqWidth, int reqHeight) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, "0");
        Bitmap bitmap = null;
        try {
            BitMatrix bitMatrix = trimBitMatrix(writer.encode(url, BarcodeFormat.QR_CODE, reqWidth, reqHeight, hints));
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            fillPixels(height, width, bitMatrix, pixels);
            // RGB_565 has no alpha, so the 0 that fillPixels writes for dark modules shows as
            // black.
            bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            LogMaker.Companion.error("QRHelper", "generateBitmap WriterException");
        }
        return bitmap;
    }

    /**
     * Fills pixels row by row at index y * width + x; pixels must hold at least width * height
     * entries.
     */
    public static void fillPixels(int height, int width, BitMatrix bitMatrix, int[] pixels) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = 0;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
    }

    // Inside the centered logo square the logo pixel is used unless it is transparent;
    // elsewhere the QR module is drawn black or white.
    public static void drawPixel(PixBean pd, int[] pixels, int y, int x) {
        // The strict comparisons use an open interval: with centre 100 and halfLogoSize 20, x runs
        // from 81 to 119 and maps to logo column x - 100 + 20, that is 1 to 39, inside a scaled
        // logo about 40 pixels wide.
        if (x > PixBean.getCenterX(pd) - PixBean.getHalfLogoSize(pd) && x < PixBean.getCenterX(pd) + PixBean.getHalfLogoSize(pd) && y > PixBean.getCenterY(pd) - PixBean.getHalfLogoSize(pd) && y < PixBean.getCenterY(pd) + PixBean.getHalfLogoSize(pd)) {
            int pixel = PixBean.getLogoBitmap(pd).getPixel(x - PixBean.getCenterX(pd) + PixBean.getHalfLogoSize(pd), y - PixBean.getCenterY(pd) + PixBean.getHalfLogoSize(pd));
            // A logo pixel of 0 is fully transparent black.
            if (pixel == 0) {
                if (PixBean.getMatrix(pd).get(x, y)) {
                    pixels[y * PixBean.getWidth(pd) + x] = 0xff000000;
                } else {
                    pixels[y * PixBean.getWidth(pd) + x] = 0xffffffff;
                }
            } else {
                pixels[y * PixBean.getWidth(pd) + x] = pixel;
            }
        } else if (PixBean.getMatrix(pd).get(x, y)) {
            pixels[y * PixBean.getWidth(pd) + x] = 0xff000000;
        } else {
            pixels[y * PixBean.getWidth(pd) + x] = 0xffffffff;
        }
    }

    /**
     * Holds the values drawPixel reads; its private constructor lets only QRHelper create
     * instances, and its static setters return the value they store.
     */
    public static class PixBean {
        public Bitmap logoBitmap;
        public BitMatrix matrix;
        public int width, halfLogoSize, centerX, centerY;

        private PixBean() {
        }

        public static Bitmap setLogoBitmap(PixBean bean, Bitmap logoBitmap) {
            bean.logoBitmap = logoBitmap;
            return logoBitmap;
        }

        public static BitMatrix setMatrix(PixBean bean, BitMatrix matrix) {
            bean.matrix = matrix;
            return matrix;
        }

        public static int setWidth(PixBean bean, int width) {
            bean.width = width;
            return width;
        }

        public static int setHalfLogoSize(PixBean bean, int halfLogoSize) {
            bean.halfLogoSize = halfLogoSize;
            return halfLogoSize;
        }

        public static int setCenterX(PixBean bean, int centerX) {
            bean.centerX = centerX;
            return centerX;
        }

        public static int setCenterY(PixBean bean, int centerY) {
            bean.centerY = centerY;
            return centerY;
        }

        public static Bitmap getLogoBitmap(PixBean bean) {
            return bean.logoBitmap;
        }

        public static BitMatrix getMatrix(PixBean bean) {
            return bean.matrix;
        }

        public static int getWidth(PixBean bean) {
            return bean.width;
        }

        public static int getHalfLogoSize(PixBean bean) {
            return bean.halfLogoSize;
        }

        public static int getCenterX(PixBean bean) {
            return bean.centerX;
        }

        public static int getCenterY(PixBean bean) {
            return bean.centerY;
        }
    }
}
