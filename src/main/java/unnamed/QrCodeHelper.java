/*
 * Renders text as a QR code bitmap with ZXing, optionally painting a logo over its centre.
 * createQrCodeWithLogo sends a null logo to createQrCode and any other logo to encodeWithLogo.
 * Both paths encode with UTF-8 and zero margin, then cropMatrix trims the result to the rectangle
 * enclosing the set modules, so the bitmap can be smaller than requested. The logo path uses high
 * error correction and fills each pixel through drawPixel, which reads its geometry from a
 * QrRenderContext.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Tool Class of QR Code.
 */
public class QrCodeHelper {

    /**
     * Generate a QR code with a logo in its centre.
     *
     * @param content Read content
     * @param QR_WIDTH_HEIGHT content height and width
     * @param logo logo
     * @param ratio divisor of the QR code width giving the logo size
     * @return bitmap
     */
    public static Bitmap createQrCodeWithLogo(String content, int QR_WIDTH_HEIGHT, Bitmap logo, float ratio) {
        // createQrCode catches its own WriterException, so this catch only fires on the logo path.
        // Either way, failure returns null.
        try {
            if (logo == null) {
                return createQrCode(content, QR_WIDTH_HEIGHT, QR_WIDTH_HEIGHT);
            } else {
                return encodeWithLogo(content, QR_WIDTH_HEIGHT, logo, ratio);
            }
        } catch (WriterException e) {
            LogManager.ErrorLogger.logError("QRHelper", "createQRCodeWithLogo WriterException");
        }
        return null;
    }

    public static Bitmap encodeWithLogo(String content, int QR_WIDTH_HEIGHT, Bitmap logo, float ratio)
            throws WriterException {
        Bitmap qrCode;
        Hashtable hints = new Hashtable();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, "0");
        // Level H keeps the code readable while the logo covers part of the centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        QRCodeWriter writer = new QRCodeWriter();
        // Cropping strips the white border ZXing pads around the modules, so the width and height
        // below are the cropped size, not QR_WIDTH_HEIGHT.
        BitMatrix matrix =
                cropMatrix(writer.encode(content, BarcodeFormat.QR_CODE, QR_WIDTH_HEIGHT, QR_WIDTH_HEIGHT, hints));
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Example: a cropped width of 300 with ratio 5 gives (int) 60 / 2 = 30. drawPixel then
        // paints logo pixels only where x and y lie strictly within 30 of the centre.
        int logoHalfSize = (int) (width / ratio) / 2; // Half the side length of the logo area.
        int logoHalfSizeX = logoHalfSize;
        int logoHalfSizeY = logoHalfSize;
        int centerX = width / 2;
        int centerY = height / 2;
        Matrix m = new Matrix();
        // Scales the logo to about 2*logoHalfSize pixels per side, matching the offsets 1 to
        // 2*logoHalfSize-1 that drawPixel reads.
        float sx = (float) (2 * logoHalfSizeX) / logo.getWidth();
        float sy = (float) (2 * logoHalfSizeY) / logo.getHeight();
        // Float division by a zero dimension gives infinity instead of throwing, so the scale is
        // applied only when both sides are non-zero.
        if (logo.getWidth() != 0 && logo.getHeight() != 0) {
            m.setScale(sx, sy); // Set the logo scaling scale.
        }
        Bitmap scaleBitmap = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, true);
        // Row-major buffer: pixel (x, y) sits at index y*width + x, matching the stride of width
        // passed to setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // drawPixel reads all of its geometry from this context, and every pixel gets
                // identical values.
                QrRenderContext ctx = new QrRenderContext();
                QrRenderContext.setLogo(ctx, scaleBitmap);
                QrRenderContext.setMatrix(ctx, matrix);
                QrRenderContext.setWidth(ctx, width);
                QrRenderContext.setLogoHalfSize(ctx, logoHalfSize);
                QrRenderContext.setCenterX(ctx, centerX);
                QrRenderContext.setCenterY(ctx, centerY);
                drawPixel(ctx, pixels, y, x);
            }
        }
        // ARGB_8888 keeps the logo colours and any alpha written by drawPixel.
        qrCode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); // Create a Bitmap object to hold the QR code.
        qrCode.setPixels(pixels, 0, width, 0, 0, width, height); // Write the pixels to the QR code.
        return qrCode;
    }

    public static BitMatrix cropMatrix(BitMatrix matrix) {
        // Example: modules spanning columns 10 to 209 give left 10 and width 200, and the copy
        // below moves each set bit 10 columns left.
        int[] border = matrix.getEnclosingRectangle(); // left, top, width, height

        BitMatrix bitMatrix = new BitMatrix(border[2], border[3]); // Construct bitMatrix with cropping data.
        bitMatrix.clear(); // Copy the set bits inside the enclosing rectangle.

        for (int x = 0; x < border[2]; x++) {
            for (int y = 0; y < border[3]; y++) {
                if (matrix.get(border[0] + x, border[1] + y)) {
                    bitMatrix.set(x, y);
                }
            }
        }

        return bitMatrix;
    }

    /**
     * generate QR Code (Non-picture)
     *
     * @param content String
     * @return bitmap
     */
    public static Bitmap createQrCode(String content, int width, int height) {
        Bitmap bitmap = null;
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        // No error-correction hint is given, so ZXing's default level applies.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, "0");
        try {
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            BitMatrix bitMatrix = cropMatrix(encode);
            int outputWidth = bitMatrix.getWidth();
            int outputHeight = bitMatrix.getHeight();
            int[] outputPixels = new int[outputWidth * outputHeight];
            fillPixels(outputHeight, outputWidth, bitMatrix, outputPixels);
            // RGB_565 has no alpha channel, so the 0x00000000 written for dark modules is stored
            // as black.
            bitmap = Bitmap.createBitmap(outputPixels, 0, outputWidth, outputWidth, outputHeight, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            LogManager.ErrorLogger.logError("QRHelper", "generateBitmap WriterException");
        }
        return bitmap;
    }

    /**
     * Set modules become 0x00000000 and clear ones become opaque white, using the same y*width + x
     * indexing.
     */
    public static void fillPixels(int outputHeight, int outputWidth, BitMatrix bitMatrix, int[] outputPixels) {
        for (int y = 0; y < outputHeight; y++) {
            for (int x = 0; x < outputWidth; x++) {
                if (bitMatrix.get(x, y)) {
                    outputPixels[y * outputWidth + x] = 0x00000000;
                } else {
                    outputPixels[y * outputWidth + x] = 0xffffffff;
                }
            }
        }
    }

    /**
     * Pixels strictly inside the logo square take the scaled logo's colour. When that colour is
     * fully transparent they show the QR module instead, as pixels outside the square always do:
     * opaque black when set, opaque white when clear.
     */
    public static void drawPixel(QrRenderContext ctx, int[] pixels, int y, int x) {
        if (x > QrRenderContext.getCenterX(ctx) - QrRenderContext.getLogoHalfSize(ctx)
                && x < QrRenderContext.getCenterX(ctx) + QrRenderContext.getLogoHalfSize(ctx)
                && y > QrRenderContext.getCenterY(ctx) - QrRenderContext.getLogoHalfSize(ctx)
                && y < QrRenderContext.getCenterY(ctx) + QrRenderContext.getLogoHalfSize(ctx)) {
            // Subtracting the centre and adding logoHalfSize maps the square's edges to logo
            // coordinate 0. For example, with centre 150 and half size 30, x 121 reads logo column
            // 1.
            int pixel =
                    QrRenderContext.getLogo(ctx)
                            .getPixel(
                                    x - QrRenderContext.getCenterX(ctx) + QrRenderContext.getLogoHalfSize(ctx),
                                    y - QrRenderContext.getCenterY(ctx) + QrRenderContext.getLogoHalfSize(ctx));
            // Only an exact 0 counts as transparent. Partly transparent logo pixels are copied
            // with their alpha.
            if (pixel == Color.TRANSPARENT) {
                if (QrRenderContext.getMatrix(ctx).get(x, y)) {
                    pixels[y * QrRenderContext.getWidth(ctx) + x] = 0xff000000;
                } else {
                    pixels[y * QrRenderContext.getWidth(ctx) + x] = 0xffffffff;
                }
            } else {
                pixels[y * QrRenderContext.getWidth(ctx) + x] = pixel;
            }
        } else {
            if (QrRenderContext.getMatrix(ctx).get(x, y)) {
                pixels[y * QrRenderContext.getWidth(ctx) + x] = 0xff000000;
            } else {
                pixels[y * QrRenderContext.getWidth(ctx) + x] = 0xffffffff;
            }
        }
    }

    /**
     * Geometry shared with drawPixel. Each setter returns the value it stored.
     */
    public static class QrRenderContext {
        public Bitmap logo;
        public BitMatrix matrix;
        public int width;
        public int logoHalfSize;
        public int centerX;
        public int centerY;

        public static Bitmap getLogo(QrRenderContext ctx) {
            return ctx.logo;
        }

        public static Bitmap setLogo(QrRenderContext ctx, Bitmap logo) {
            ctx.logo = logo;
            return logo;
        }

        public static BitMatrix getMatrix(QrRenderContext ctx) {
            return ctx.matrix;
        }

        public static BitMatrix setMatrix(QrRenderContext ctx, BitMatrix matrix) {
            ctx.matrix = matrix;
            return matrix;
        }

        public static int getWidth(QrRenderContext ctx) {
            return ctx.width;
        }

        public static int setWidth(QrRenderContext ctx, int width) {
            ctx.width = width;
            return width;
        }

        public static int getLogoHalfSize(QrRenderContext ctx) {
            return ctx.logoHalfSize;
        }

        public static int setLogoHalfSize(QrRenderContext ctx, int logoHalfSize) {
            ctx.logoHalfSize = logoHalfSize;
            return logoHalfSize;
        }

        public static int getCenterX(QrRenderContext ctx) {
            return ctx.centerX;
        }

        public static int setCenterX(QrRenderContext ctx, int centerX) {
            ctx.centerX = centerX;
            return centerX;
        }

        public static int getCenterY(QrRenderContext ctx) {
            return ctx.centerY;
        }

        public static int setCenterY(QrRenderContext ctx, int centerY) {
            ctx.centerY = centerY;
            return centerY;
        }
    }
}
