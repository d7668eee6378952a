/*
 * Hosts a React Native root view inside a fragment, optionally wrapped in a native pull-to-refresh
 * layout, and forwards GIF start and stop calls to a FastImageGifBinder. A subclass sets
 * mReactRootView, mHost, mCurrentIndex and uniqueId before calling initNativeRefreshLayout, which
 * builds the refresh container and wires its listeners. A completed pull calls notifyHomeRefresh,
 * which tells the JS side and the event bus to reload and then blocks further reloads until a
 * timer thread clears the flag. Header movement is reported to JS as it happens, and GIF playback
 * is stopped when the view is destroyed.
 */
package com.jallevio.client.framework.rn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactRootView;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view2.MyRefreshHeader;
import com.jallevio.client.rn.react.refresh.smartrefreshlayout.ReactRefreshLayoutManager;

import java.util.Timer;
import java.util.TimerTask;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.FastImageGifBinder;
import unnamed.GifController;
import unnamed.LogManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.ViewUtils3;

public class AbstractFragmentRn extends AbstractFragment implements GifController {

    /**
     * Gates notifyHomeRefresh: it is cleared after each notification and set back by the timer in
     * startRefreshTimer.
     */
    private static final String TAG = "AbstractFragmentRn";
    public RefreshLayout refreshLayout;
    public boolean isRefresh = true;//是否允许刷新RN首页
    public String uniqueId;
    public int mCurrentIndex;
    public ReactRootView mReactRootView;
    public ReactDelegate mReactDelegate;
    public ReactNativeBaseHost mHost;
    /**
     * 是否需要使用 native 刷新
     */
    public boolean isNativeRefreshLayoutNeed = false;

    /**
     * Every GifController call on this fragment is delegated here.
     */
    private GifController mGifBinder = new FastImageGifBinder();

    // 刷新后 30 秒内不再允许刷新
    private void startRefreshTimer() {
        // The countdown runs every 1000 ms with no initial delay, so the first tick already brings
        // leftTime to 29000; it reaches 0 and re-enables refresh on the thirtieth tick, about 29
        // seconds after the start, and then the timer thread is cancelled.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public int leftTime = 30 * 1000;
            @Override
            public void run() {
                leftTime = leftTime - 1000;
                if (leftTime < 1000) {
                    isRefresh = true;
                    timer.cancel();
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    //添加Gif
    @Override
    public void addGifDrawable(GifDrawable gifDrawable) {
        LogManager.getLogger().i(TAG, "addGifDrawable gifDrawable:");
        mGifBinder.addGifDrawable(gifDrawable);
    }

    public View initNativeRefreshLayout(LayoutInflater inflater, ViewGroup container) {
        // Requires mReactRootView to be set already; passing -1 as the index appends it as the
        // last child of the content panel.
        View tabContainer = inflater.inflate(R.layout.native_refresh_layout_for_rn, container, false);
        ((FrameLayout)tabContainer.findViewById(R.id.contentPanel)).addView(mReactRootView, -1);

        refreshLayout = tabContainer.findViewById(R.id.refreshLayout);
        refreshLayout.setDragRate(1);
        // A drag rate of 1 makes the header follow the finger one to one, and the header can be
        // pulled to 1.5 times its height.
        refreshLayout.setHeaderMaxDragRate(1.5f);

        // 未配置刷新图标时使用默认动画，否则从地址加载动效图
        MyRefreshHeader myRefreshHeader = new MyRefreshHeader(getContext(), true);
        String refreshIconName = CommonUtils.getCurrentPullRefreshImagePath();
        if (BaseUtils.isBlankString(refreshIconName)) {
            myRefreshHeader.loadAnimation();
        } else {
            myRefreshHeader.setAnimationFromUrl(EnvConstants.getPicImagesUrl() + refreshIconName);
        }
        refreshLayout.setRefreshHeader(myRefreshHeader);

        setScrollBoundaryDecider();

        // The header is closed after 500 ms whether or not the reload is sent, since
        // notifyHomeRefresh ignores calls during the cool-down.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogManager.getLogger().i(TAG, "mainpage refreshLayout onRefresh");
                refreshLayout.finishRefresh(500);
                notifyHomeRefresh();
            }
        });

        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                // The raw pixel offset of the header is pushed to JS on every movement frame so
                // the page can react to the pull.
                RnNotifyJsUtils.getInstance().notifyNativeHeaderMoving(getContext(), offset);
            }
        });

        // Only the first tab asks the host whether native refresh is wanted, so mHost must be
        // non-null when mCurrentIndex is 0; every other tab always enables it.
        if (mCurrentIndex == 0) {
            isNativeRefreshLayoutNeed = mHost.isMainPageToRefresh();
        }else{
            isNativeRefreshLayoutNeed = true;
        }

        LogManager.getLogger().i(TAG, " initNativeRefreshLayout isNativeRefreshLayoutNeed = " + isNativeRefreshLayoutNeed);
        refreshLayout.setEnableRefresh(isNativeRefreshLayoutNeed);

        return tabContainer;
    }

    public void notifyHomeRefresh() {
        // A second pull within the cool-down does nothing, which keeps JS from receiving repeated
        // reload requests.
        if (isRefresh) {
            // 通知 RN 首页刷新
            RnNotifyJsUtils.getInstance().notifyHomeRefresh(uniqueId);
            VEventSend.getInstance().emitRefreshHomePage(uniqueId);
            // The timer is started before the flag is cleared; its first tick cannot reset the
            // flag because leftTime is still 29000 then.
            startRefreshTimer();
            isRefresh = false;
        }
    }

    public void setScrollBoundaryDecider() {
        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // A pull may start only after ReactRefreshLayoutManager has flagged that the JS
                // header is moving; the flag is consumed on success, so each refresh needs a fresh
                // signal.
                if(!ReactRefreshLayoutManager.isHeaderMoving()) {
                    return false;
                } else {
                    ReactRefreshLayoutManager.resetIsMoving();
                    return true;
                }
            }

            @Override
            public boolean canLoadMore(View content) {
                // Load-more is never blocked by this decider.
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogManager.getLogger().i(TAG, "onDestroyView");
        stopGif();
    }

    @Override
    public void startGif() {
        LogManager.getLogger().i(TAG, "" + this.getClass().getSimpleName() + " startGif");
        //开始动画
        mGifBinder.startGif();
    }

    @Override
    public void stopGif() {
        // Nothing is stopped once the fragment has no activity, for example after it is detached.
        if(this.getActivity() == null){
            return;
        }

        // Animations keep running when ViewUtils3 reports full-screen gesture mode for the
        // activity.
        if(!ViewUtils3.isFullScreenGesture(this.getActivity())){
            LogManager.getLogger().i(TAG, "" + this.getClass().getSimpleName() + " stopGif");
            //停止动画
            mGifBinder.stopGif();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
