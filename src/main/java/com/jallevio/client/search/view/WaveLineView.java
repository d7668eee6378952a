/*
 * Draws three animated, overlapping sine-like wave lines across the view, with a height that
 * follows a volume level. The constructor sets defaults and clamps them. The first onRender call
 * measures the canvas in initDraw to build the sample grid. Each later frame eases currentVolume
 * toward targetVolume, rebuilds one path per wave from calcValue, and strokes the paths with
 * falling opacity. An optional intro, lineAnim, draws two flat lines that grow from the edges
 * toward the center before the waves appear. updateParameter lets a caller push amplitude readings
 * that raise or lower the target height, speed and scale.
 */
package com.jallevio.client.search.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

/**
 * Drawing surface for wave lines.
 */
public class WaveLineView extends RenderView {
    private static final String TAG = "WaveLineView";

    /**
     * Damping constant in calcValue's envelope k = K/(s^4 + K): at s = 0 it gives 1, and at s =
     * -1.3 it gives 4/6.8561, about 0.58.
     */
    private static final float K_AMPLITUDE = 4f;

    /**
     * Resting target height, in percent, that resetParameter and quiet updateParameter calls
     * return to.
     */
    private static final int DEFAULT_TARGET_VOLUME = 50;

    /**
     * Number of points in each wave
     */
    private int pointCount;

    /**
     * Main Wave stroke color
     */
    private int lineColor;

    /**
     * Main wave stroke width
     */
    private int strokeWidth;

    /**
     * Wave speeds of all waves
     */
    private float[] waveSpeeds = {900f, 900f, 700f};

    /**
     * The percentage of the current wave height in the full wave height
     */
    private float currentVolume = 0;

    /**
     * The percentage of the current target wave height in the full wave height
     */
    private int targetVolume = DEFAULT_TARGET_VOLUME;

    /**
     * Sensitivity object to change volume gradually
     */
    private int sensitivity = 5;

    /**
     * Waves background color
     */
    private int backgroundColor = Color.WHITE;

    /**
     * Paint object which used to draw on canvas
     */
    private final Paint paint = new Paint();

    /**
     * Path list that hold rendered waves
     */
    private List<Path> paths;

    /**
     * X coordinates mapped from [0,viewWidth] for the wave function
     */
    private float[] normalizedX;

    /**
     * X coordinates of drawn waves
     */
    private float[] xPositions;

    /**
     * Value of max Y that can be draw for main wave
     */
    private float maxAmplitude;

    /**
     * View center Y
     */
    private int centerY;

    /**
     * Volume changing step in default sensitivity
     */
    private float stepSize;

    /**
     * View width
     */
    private int viewWidth;

    /**
     * View height
     */
    private int viewHeight;

    /**
     * Background is transparency?
     */
    private boolean transparentBackground = false;
    /**
     * Extra height multiplier that updateParameter keeps roughly between 0.0120 and 0.0148.
     */
    private float waveScale = 0.012f;
    /**
     * Per-wave height weights, indexed like paths and waveSpeeds; the negative weight mirrors the
     * second wave about centerY.
     */
    private float[] amplitudeWeights;
    /**
     * Pixels the intro lines have grown from each edge; it rises by viewWidth/60 per intro frame.
     */
    private int animOffset;
    private boolean animationFinished;
    /**
     * The intro runs only while this is true and animationFinished is false; otherwise lineAnim
     * reports that the waves should be drawn.
     */
    private boolean animationReady;
    /**
     * Envelope values keyed by the sample's normalized x in thousandths; normalizedX is fixed for
     * a given width, so after the first frame most lookups hit.
     */
    private SparseArray<Double> valueCache;

    /**
     * Returns a travelling sine times a fixed envelope for normalized x s; offset % 2 binds before
     * * PI, so the phase repeats every 2 units of offset.
     */
    private double calcValue(float s, float offset) {
        Logger2.logger.info(TAG, "calcValue");
        // Cache key: s = -1.3 gives -1300, so keys can be negative, which SparseArray accepts.
        int ms = (int) (s * 1000f);
        double h = Math.sin(s * Math.PI - offset % 2 * Math.PI);

        double k;
        if (valueCache.indexOfKey(ms) >= 0) {
            k = valueCache.get(ms);
        } else {
            k = K_AMPLITUDE / (Math.pow(s, 4) + K_AMPLITUDE);
            valueCache.put(ms, k);
        }
        return h * k;
    }

    /**
     * Draws one intro frame and returns whether onRender should build and draw the waves; it
     * returns true at once when the intro is off or done, and also on the frame where it finishes.
     */
    private boolean lineAnim(Canvas canvas) {
        Logger2.logger.info(TAG, "lineAnim");
        if (!animationFinished && animationReady) {
            paths.get(0).moveTo(0.0f, centerY);
            paths.get(1).moveTo(viewWidth, centerY);
            for (int i = 1; i <= pointCount; i++) {
                float x = (i * 1f * animOffset) / pointCount;
                paths.get(0).lineTo(x, centerY);
                paths.get(1).lineTo(viewWidth - x, centerY);
            }
            paths.get(0).moveTo(viewWidth / 2f, centerY);
            paths.get(1).moveTo(viewWidth / 2f, centerY);
            // With the default step, animOffset passes half the width after about 31 frames, which
            // ends the intro.
            animOffset += viewWidth / 60;
            canvas.drawPath(paths.get(0), paint);
            canvas.drawPath(paths.get(1), paint);
            if (animOffset > viewWidth / 2) {
                animationFinished = true;
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Init View parameters
     */
    private void initDraw(Canvas canvas) {
        Logger2.logger.info(TAG, "initDraw");
        // Size is read from the canvas, not from the view, so it matches the surface that is drawn
        // on.
        this.viewWidth = canvas.getWidth();
        this.viewHeight = canvas.getHeight();
        // Returning early leaves xPositions null, so isParametersNull stays true and onRender
        // tries again on the next frame.
        if (viewWidth == 0 || viewHeight == 0 || pointCount == 0) {
            return;
        }

        this.centerY = viewHeight >> 1;
        this.maxAmplitude = viewHeight / 4f;
        // At the default sensitivity of 5 this gives 1.75 percent of volume change per frame.
        this.stepSize = sensitivity * 0.35f;

        this.xPositions = new float[pointCount + 1];
        this.normalizedX = new float[pointCount + 1];

        float widthPerStep = viewWidth / (float) pointCount;

        for (int i = 0; i <= pointCount; i++) {
            float x = i * widthPerStep;
            xPositions[i] = x;
            // Maps screen x into [-1.3, 0.7]; with 20 points, i = 0 gives -1.3 and i = 20 gives
            // 0.7, so the wave envelope peaks right of the left edge.
            normalizedX[i] = (x / viewWidth) * 2 - 1.3f;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Initialize params that defined in wave config
     */
    @SuppressLint("ResourceAsColor")
    private void initAttr() {
        Logger2.logger.info(TAG, "initAttr");
        // A background color of 0, which is fully transparent, makes doDrawBackground clear the
        // surface instead of filling it.
        transparentBackground = backgroundColor == 0;

        checkVolumeValue();
        checkSensibilityValue();

        // Puts the surface above the window and makes it translucent so the cleared background can
        // show what lies beneath.
        setZOrderOnTop(true);
        if (getHolder() != null) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
    }

    public WaveLineView(Context context) {
        this(context, null);
        Logger2.logger.info(TAG, "WaveLineView");
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.logger.info(TAG, "WaveLineView");
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Logger2.logger.info(TAG, "WaveLineView");
        pointCount = 20;
        /**
         * Wave speeds of all waves
         */

        waveSpeeds = new float[]{900f, 900f, 700f};
        /**
         * The percentage of the current wave height in the full wave height
         */
        currentVolume = 0;

        /**
         * The percentage of the current target wave height in the full wave height
         */
        targetVolume = DEFAULT_TARGET_VOLUME;

        /**
         * Sensitivity object to change volume gradually
         */
        sensitivity = 5;

        /**
         * Waves background color
         */
        backgroundColor = Color.WHITE;
        waveScale = 0.012f;

        /**
         * Main Wave stroke color
         */

        lineColor =  Color.parseColor("#CF0A2C");

        /**
         * Main wave stroke width
         */
        strokeWidth = 4;

        paint.setDither(true);
        paint.setAntiAlias(true);

        paths = new ArrayList<>();
        // One path for each entry of waveSpeeds and amplitudeWeights; onRender indexes all three
        // by the same i.
        for (int i = 0; i < 3; i++) {
            paths.add(new Path());
        }
        amplitudeWeights = new float[]{0.8f, -0.8f, 0.4f};

        animOffset = 0;

        animationFinished = false;

        animationReady = false;

        transparentBackground = false;

        valueCache = new SparseArray<>();
        // Must run after the defaults above are set, because it clamps targetVolume and
        // sensitivity and reads backgroundColor.
        initAttr();
    }

    /**
     * Is one of parameters null?
     *
     * @return true if any drawing parameter is null
     */
    private boolean isParametersNull() {
        Logger2.logger.info(TAG, "isParametersNull");
        return xPositions == null || normalizedX == null || amplitudeWeights == null;
    }

    /**
     * Check custom volume level
     */
    private void checkVolumeValue() {
        Logger2.logger.info(TAG, "checkVolumeValue");
        if (targetVolume > 100) {
            targetVolume = 100;
        }
    }

    /**
     * Check custom sensibility level
     */
    private void checkSensibilityValue() {
        Logger2.logger.info(TAG, "checkSensibilityValue");
        if (sensitivity > 10) {
            sensitivity = 10;
        }
        if (sensitivity < 1) {
            sensitivity = 1;
        }
    }

    /**
     * Change volume softly by at most one step per render
     */
    private void softerChangeVolume() {
        Logger2.logger.info(TAG, "softerChangeVolume");
        // Moves one stepSize per frame toward the target and snaps once within a step; for
        // example, from 0 toward 50 at 1.75 it reaches 49 after 28 frames, then snaps to 50.
        if (currentVolume < targetVolume - stepSize) {
            currentVolume += stepSize;
        } else if (currentVolume > targetVolume + stepSize) {
            // Keeps a falling volume from going below two steps.
            if (currentVolume < stepSize * 2) {
                currentVolume = stepSize * 2;
            } else {
                currentVolume -= stepSize;
            }
        } else {
            currentVolume = targetVolume;
        }
    }

    /**
     * Reset all path positions
     */
    private void resetPaths() {
        Logger2.logger.info(TAG, "resetPaths");

        for (int i = 0; i < paths.size(); i++) {
            // rewind clears the points but keeps the path's storage for reuse on the next frame.
            paths.get(i).rewind();
            paths.get(i).moveTo(0.0f, centerY);

        }
    }

    /**
     * Reset frame view parameters
     */
    private void initParameters() {
        Logger2.logger.info(TAG, "initParameters");
        animOffset = 0;
        animationFinished = false;
        // Nulling xPositions makes the next onRender call initDraw again, so a size change is
        // picked up.
        xPositions = null;
    }


    /**
     * Amplitudes above 40 push the waves toward faster, taller and wider motion; lower ones ease
     * height and scale back down, but the speeds stay as they are until resetParameter.
     */
    public void updateParameter(double amp) {
        Logger2.logger.info(TAG, "updateParameter");
        if (amp > 40) {
            // Smaller speed values make offset grow faster; from 900 it takes six loud calls to
            // reach 600, while the third wave drops from 700 to 280.
            if (waveSpeeds[0] > 600) {
                waveSpeeds[0] -= 50f;
                waveSpeeds[1] -= 50f;
                waveSpeeds[2] -= 70f;
            }
            if (targetVolume < 88) {
                // From the default 50 this steps 54, 58 up to 90, where it stops.
                targetVolume += 4;
            }

            if (waveScale < 0.0148f) {
                waveScale += 0.0001f;
            }
        } else {
            if (targetVolume > 50) {
                // Steps back 90, 80 down to 50, the resting level.
                targetVolume -= 10;
            }

            if (waveScale > 0.0120f) {
                waveScale -= 0.0005f;
            }
        }
    }


    @Override
    protected void doDrawBackground(Canvas canvas) {
        Logger2.logger.info(TAG, "doDrawBackground");
        if (transparentBackground) {
            // CLEAR mode wipes the pixels to transparent whatever color is passed.
            canvas.drawColor(backgroundColor, PorterDuff.Mode.CLEAR);
        } else {
            canvas.drawColor(backgroundColor);
        }
    }

    @Override
    protected void onRender(Canvas canvas, long elapsedTime) {
        Logger2.logger.info(TAG, "onRender");
        if (isParametersNull()) {
            initDraw(canvas);
        }

        boolean needDraw = lineAnim(canvas);

        if (needDraw) {
            resetPaths();

            softerChangeVolume();

            for (int i = 0; i < waveSpeeds.length; i++) {
                // Each wave gets its own phase from the shared elapsed time, so waves with
                // different speeds drift apart.
                float offset = elapsedTime / waveSpeeds[i];
                for (int x = 0; x <= pointCount; x++) {
                    // Checked inside the loop because initDraw can leave the arrays null when the
                    // canvas or pointCount is zero; the frame is then dropped.
                    if (isParametersNull()) {
                        initDraw(canvas);

                        if (isParametersNull()) {
                            return;
                        }
                    }
                    float normalizedVal = this.normalizedX[x];
                    double amplitudeCoefficient = calcValue(normalizedVal, offset);
                    float x2 = xPositions[x];
                    float y2 = (float) (maxAmplitude * amplitudeCoefficient);
                    float y3 = amplitudeWeights[i];
                    float y4 = currentVolume;
                    // Example: height 400 gives maxAmplitude 100; with coefficient 1, weight 0.8,
                    // volume 50 and scale 0.012, the point sits 48 px below centerY.
                    float y5 = y2 * y3 * y4 * waveScale;

                    this.paths.get(i).lineTo(x2, centerY + y5);
                }
            }
        }

        for (int i = 0; i < paths.size(); i++) {
            // Ends every path at the right edge on the center line, including frames that only ran
            // the intro.
            paths.get(i).moveTo(viewWidth, centerY);
        }

        for (int i = 0; i < paths.size(); i++) {
            // Opacity falls from 200 to 80 to 30 over the three waves; the stroke width is set
            // again each time because the Paint is shared.
            if (i == 0) {
                paint.setStrokeWidth(strokeWidth);
                paint.setAlpha(200);
            } else if (i == 1) {
                paint.setStrokeWidth(strokeWidth);
                paint.setAlpha(80);
            } else {
                paint.setStrokeWidth(strokeWidth);
                paint.setAlpha(30);
            }
            canvas.drawPath(paths.get(i), paint);
        }

    }

    @Override
    public void startAnim() {
        Logger2.logger.info(TAG, "startAnim");
        // Resets the intro and forces a new measurement before the base class starts rendering.
        initParameters();
        super.startAnim();
    }

    @Override
    public void stopAnim() {
        Logger2.logger.info(TAG, "stopAnim");
        super.stopAnim();
    }

    /**
     * Restores speeds, scale and target; currentVolume is left as it is and eases back through
     * softerChangeVolume.
     */
    public void resetParameter() {
        Logger2.logger.info(TAG, "resetParameter");
        waveSpeeds = new float[]{900f, 900f, 700f};
        waveScale = 0.0120f;
        targetVolume = DEFAULT_TARGET_VOLUME;
    }

}
