package com.jallevio.client.splash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.jallevio.client.R;
import com.android.logmaker.LogMaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws a GIF through Movie, scaled to fill the measured width, centred in the view, and looped by
 * uptime.
 */
public class GifView extends View {
    private Movie      movie;

    private volatile boolean paused;

    private long               startTime;

    private float              scale;

    private float              offsetX;

    private float              offsetY;

    private Context context;

    private int                viewWidth;

    private int                viewHeight;

    private int                currentAnimationTime = 0;

    /**
     * <p>
     * Resource id of the GIF image, or -1 if none is set.
     * </p>
     */
    private int                resourceId;

    /**
     * <p>
     * Indicates whether the animation can be played.
     * </p>
     */
    private boolean            visible              = true;

    /**
     * Creates a new animated GIF view.
     * 
     * @param context
     *            The view's context.
     */
    public GifView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * <p>
     * Initialized the GIF view.
     * </p>
     * 
     * @param context
     *            The view's context.
     * @param defStyle
     *            The default style.
     */
    public GifView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initFromAttributes(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    @SuppressLint("NewApi")
    private void initFromAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Forces a software layer, so that Movie frames are drawn onto a software canvas.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyGiftView, defStyle, R.style.Widget_MyGiftView);

        // Indexes 0 and 1 are the positions in the MyGiftView styleable: the GIF resource and the
        // paused flag. A value of -1 means no resource, so no movie is decoded.
        resourceId = array.getResourceId(0, -1);
        paused = array.getBoolean(1, false);
        array.recycle();

        if (resourceId != -1) {
            byte[] bytes = getGiftBytes();
            movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        }
    }

    /**
     * 根据Movie宽、高缩放比例进行绘制
     * 
     * @param canvas
     */
    private void drawMovieFrame(final Canvas canvas) {
        movie.setTime(currentAnimationTime);

        // Save and restore keep the scale from leaking into later drawing. The offsets are in view
        // pixels, so they are divided by the scale. With scale 2, an offset of 10 becomes 5, which
        // lands at 10 px.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    /**
     * -根据gif显示时间，通过（gif播放的总时间）循环显示
     */
    private void updateAnimationTime() {
        long now = SystemClock.uptimeMillis();

        // A startTime of 0 means not started yet. The first drawn frame fixes it, so playback
        // begins at movie time 0.
        if (startTime == 0) {
            startTime = now;
        }

        int dur = movie.duration();

        // A zero duration is replaced with 1000 to avoid a modulo by zero below.
        if (dur == 0) {
            dur = 1000;
        }
        // Elapsed time wraps at the duration. For example, 2500 ms elapsed with a duration of 1000
        // shows the frame at 500 ms.
        currentAnimationTime = (int) ((now - startTime) % dur);
        LogMaker.debug("GifView", "mCurrentAnimationTime " + currentAnimationTime);
        LogMaker.debug("GifView", "duration " + dur);
    }

    /**
     * Reads the whole raw resource in 1024-byte chunks. On an IOException it returns whatever
     * bytes were read before the failure.
     */
    private byte[] getGiftBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream is = getResources().openRawResource(resourceId);
        byte buf[] = new byte[1024];
        int len;

        try {
            while ((len = is.read(buf, 0, 1024)) != -1) {
                baos.write(buf, 0, len);
            }
            baos.flush();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    LogMaker.debug("GifView", ioe.getMessage());
                }
            }
        }
        return baos.toByteArray();
    }

    /**
     * <p>
     * Returns the Movie object for the specified GIF image, or null.
     * </p>
     * 
     * @return A valid Movie object, or null if there's none.
     */
    public Movie getMovie() {
        return movie;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        if (movie != null) {
            // While running, every draw schedules the next one, which keeps the loop going. When
            // paused, only the held frame is drawn.
            if (!paused) {
                updateAnimationTime();
                drawMovieFrame(canvas);
                invalidateIfVisible();
            } else {
                drawMovieFrame(canvas);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the measured movie area within the size the parent actually assigned, using
        // viewWidth and viewHeight from the last measure.
        offsetX = (getWidth() - viewWidth) / 2f;
        offsetY = (getHeight() - viewHeight) / 2f;
        visible = getVisibility() == View.VISIBLE;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            int maximumWidth = MeasureSpec.getSize(widthSpec);

            // 获取gif宽度缩放比例
            float scaleW = (float) movieWidth / (float) maximumWidth;
            // The scale makes the movie width equal the available width. A 200 px wide movie in
            // 400 px gives scaleW 0.5 and scale 2, so a height of 150 becomes 300. An available
            // width of 0 gives scale 0 and height 0.
            scale = 1f / scaleW;

            LogMaker.debug("GifView", "Gif movieWidth" + movieWidth);
            LogMaker.debug("GifView", "Gif maximumWidth" + maximumWidth);
            LogMaker.debug("GifView", "Gif scaleW" + scaleW);
            LogMaker.debug("GifView", "Gif Scale" + scale);

            viewWidth = maximumWidth;
            viewHeight = (int) (movieHeight * scale);

            setMeasuredDimension(viewWidth, viewHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onScreenStateChanged(int)
     */
    @Override
    @SuppressLint("NewApi")
    public void onScreenStateChanged(final int screenState) {
        super.onScreenStateChanged(screenState);
        // Drawing requests stop while the screen is off, which ends the self-scheduling loop in
        // onDraw until it is turned back on.
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onVisibilityChanged(android.view.View, int)
     */
    @Override
    @SuppressLint("NewApi")
    protected void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onWindowVisibilityChanged(int)
     */
    @Override
    protected void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    /**
     * <p>
     * Sets the Movie object that will be rendered by this view.
     * </p>
     * <p>
     * This operation triggers a view layout.
     * </p>
     * 
     * @param movie
     *            The movie to be rendered.
     */
    public void setMovie(final Movie movie) {
        this.movie = movie;
        // The layout request makes onMeasure recompute the scale and size for the new movie.
        requestLayout();
    }

    /**
     * <p>
     * Sets the Movie object that will be rendered by this view.
     * </p>
     * <p>
     * This operation triggers a view layout.
     * </p>
     * 
     * @param movieResourceId
     *            The resource id for the GIF image.
     */
    public void setMovieResource(final int movieResourceId) {
        this.resourceId = movieResourceId;

        byte[] bytes = getGiftBytes();
        movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        requestLayout();
    }

    /**
     * <p>
     * Sets the current animation time in milliseconds and redraws the view.
     * </p>
     * 
     * @param time
     *            The animation time.
     */
    public void setMovieTime(final int time) {
        // While not paused, the next onDraw recomputes the time from the clock and overrides this
        // value.
        currentAnimationTime = time;
        invalidate();
    }

    /**
     * <p>
     * Sets whether the movie is paused or not.
     * </p>
     * 
     * @param paused
     *            True to pause the movie, false otherwise.
     */
    public void setPaused(final boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Shifts startTime back so playback resumes from the held frame instead of jumping.
            // Paused at 400 ms and resumed at uptime 10000, startTime becomes 9600.
            startTime = SystemClock.uptimeMillis() - currentAnimationTime;
        }
        invalidate();
    }
}
