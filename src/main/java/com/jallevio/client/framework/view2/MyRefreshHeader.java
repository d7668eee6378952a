/*
 * Pull-to-refresh header for the SmartRefreshLayout library that shows a Lottie animation. The
 * constructor inflates the layout, optionally pads the top by the status bar height, and installs
 * a failure listener so that a Lottie load error falls back to the bundled JSON assets through
 * loadAnimation. While pulling, onMoving stops or scrubs the animation; the refresh start plays
 * it, and onFinish holds the header for a fixed time.
 */
package com.jallevio.client.framework.view2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.airbnb.lottie.LottieListener;
import unnamed.ViewUtils3;

/**
 * 下拉刷新显示自定义
 */
public class MyRefreshHeader extends SimpleComponent implements RefreshHeader
{
    public LottieAnimationView lottieAnimationView = null;

    public MyRefreshHeader(Context context)
    {
        this(context, null);
    }

    public MyRefreshHeader(Context context, boolean isStatusBar)
    {
        this(context, null, 0, isStatusBar);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0, false);
    }

    public MyRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, boolean isStatusBar)
    {
        super(context, attrs, defStyleAttr);
        initView(context, isStatusBar);
    }

    public final void initView(Context context, boolean isStatusBar)
    {
        View view = View.inflate(context, R.layout.refresh_header, this);
        lottieAnimationView = view.findViewById(R.id.refresh_logo);
        if (isStatusBar)
        {
            // The spacer only takes the status bar height when its layout params are
            // RelativeLayout params; otherwise it is shown with its layout height unchanged.
            View emptyView = view.findViewById(R.id.empty_view);
            emptyView.setVisibility(View.VISIBLE);
            if (emptyView.getLayoutParams() instanceof RelativeLayout.LayoutParams)
            {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)emptyView.getLayoutParams();
                params.height = ViewUtils3.getStatusBarHeight(context);
                emptyView.setLayoutParams(params);
            }
        }
        // A failure of a later load, such as a URL that cannot be fetched or parsed, reloads the
        // bundled animation instead of leaving the view empty.
        lottieAnimationView.setFailureListener(new LottieListener<Throwable>()
        {
            @Override
            public void onResult(Throwable parseException)
            {
                loadAnimation();
            }
        });
    }

    @NonNull
    @Override
    public View getView()
    {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle()
    {
        // Scale makes the refresh layout resize the header with the pull distance rather than
        // translating it.
        return SpinnerStyle.Scale;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight)
    {
        // Below the full pull distance (percent < 1), the animation is stopped. Past it, the progress follows
        // the drag only while the finger is down.
        if (percent < 1)
        {
            lottieAnimationView.cancelAnimation();
        }
        else if (isDragging)
        {
            lottieAnimationView.setProgress(percent);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight)
    {
        lottieAnimationView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success)
    {
        // The returned value is the delay in milliseconds the refresh layout waits before closing
        // the header, here 700.
        return 700;
    }

    public void setAnimationFromUrl(String url)
    {
        try
        {
            lottieAnimationView.setAnimationFromUrl(url);
            // Dark images are used only in dark mode when the session flag is off; the same rule
            // picks the assets in loadAnimation.
            if (ViewUtils3.isDarkMode() && !BaseUtils.getSessionFlag())
            {
                lottieAnimationView.setImageAssetsFolder("dark/images");
            }
            else
            {
                lottieAnimationView.setImageAssetsFolder("light/images");
            }
        }
        catch (IllegalStateException e)
        {
            // A synchronous rejection of the URL is handled like an asynchronous load failure: the
            // bundled animation is used instead.
            loadAnimation();
        }
        catch (IllegalArgumentException e)
        {
            loadAnimation();
        }
    }

    public void loadAnimation()
    {
        if (ViewUtils3.isDarkMode() && !BaseUtils.getSessionFlag())
        {
            // Bundled asset JSON, the fallback reached from the failure listener and from both
            // catch blocks above.
            lottieAnimationView.setAnimation("loadLottieNight.json");
            lottieAnimationView.setImageAssetsFolder("dark/images");
        }
        else
        {
            lottieAnimationView.setAnimation("loadLottie.json");
            lottieAnimationView.setImageAssetsFolder("light/images");
        }
    }
}
