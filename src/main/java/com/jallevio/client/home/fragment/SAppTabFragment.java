/*
 * Delegates its whole home-tab page to the HomeTabManager singleton. onCreateView gives the
 * manager the activity, this fragment and a Glide-backed image loader, then returns the view the
 * manager builds; lifecycle, visibility, scroll and data calls are passed on as manager calls.
 * Each call null-checks getInstance() and does nothing when it returns null, and onCreateView then
 * returns no view. The visible flag given to the manager follows resume and pause, the
 * user-visible hint, and start and stop of scrolling.
 */
package com.jallevio.client.home.fragment;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jallevio.client.R;
import com.jallevio.client.framework.fragment.AbstractFragmentEx;

import unnamed.AppGlobals;
import com.jallevio.client.framework.glide.GlideUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.CornerRadiusTransform;
import unnamed.HomeTabManager;
import unnamed.ImageLoaderCallback;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * SApp首页Fragment
 *
 */
public class SAppTabFragment extends AbstractFragmentEx {
    public SAppTabFragment() {
        Logger2.INSTANCE.info("SAppTabFragment", "SAppTabFragment");
    }

    /**
     * 给父窗口提供初始化数据接口
     */
    @Override
    public void init() {
    }

    /**
     * 给父窗口提供Fragment创建时页面数据获取接口
     */
    @Override
    public void updateData() {
        Logger2.INSTANCE.info("SAppTabFragment", "updateOnInit");
        getData();
    }

    /**
     * 给父窗口提供Fragment可见时View数据更新接口
     */
    @Override
    public void updateOnVisible() {
    }

    /**
     * 给父窗口提供Fragment恢复时View刷新接口
     */
    @Override
    public void updateOnResume() {

    }

    /**
     * 返回顶部
     */
    @Override
    public void backToTop() {
        Logger2.INSTANCE.info("SAppTabFragment", "backToTop");
        super.backToTop();
        if (!isCanLoadData()) {
            return;
        }
        // Scrolls only when this page is the top visible one and no dialog is showing.
        if (mPageIsTopVisible() && !mFragmentDialogIsShow) {
            HomeTabManager homeTabManager = HomeTabManager.getInstance();
            if (null != homeTabManager) {
                homeTabManager.scrollToTop();
            }
        }
    }

    /**
     * 获取数据接口
     */
    @Override
    public void getData() {
        Logger2.INSTANCE.info("SAppTabFragment", "getData");
        if (!isCanLoadData()) {
            return;
        }
        HomeTabManager homeTabManager = HomeTabManager.getInstance();
        if (null != homeTabManager) {
            homeTabManager.loadData();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger2.INSTANCE.info("SAppTabFragment", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        HomeTabManager homeTabManager = HomeTabManager.getInstance();
        if (null != homeTabManager) {
            homeTabManager.onConfigurationChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.INSTANCE.info("SAppTabFragment", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.INSTANCE.info("SAppTabFragment", "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        // The loader is created before the null check and goes unused when there is no manager.
        HomeTabManager homeTabManager = HomeTabManager.getInstance();
        GlideImageLoader imageLoader = new GlideImageLoader();
        if (null != homeTabManager) {
            // Activity and fragment are set before createView, so the manager holds both while it
            // builds the view.
            homeTabManager.setActivity(getActivity());
            homeTabManager.setFragment(this);
            View rootView = homeTabManager.createView(inflater, container, savedInstanceState, imageLoader);
            // Sets a 37 dp top padding and replaces any left, right and bottom padding of the root
            // view with 0.
            rootView.setPadding(0, BaseUtils.dpToPx(AppGlobals.getApplication(), 37f), 0, 0);
            return rootView;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        Logger2.INSTANCE.info("SAppTabFragment", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger2.INSTANCE.info("SAppTabFragment", "onDestroyView");
        HomeTabManager homeTabManager = HomeTabManager.getInstance();
        if (null != homeTabManager) {
            // The manager's view is torn down before super.onDestroyView runs.
            homeTabManager.destroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Logger2.INSTANCE.info("SAppTabFragment", "onPause");
        super.onPause();
        HomeTabManager homeTabManager = HomeTabManager.getInstance();
        if (null != homeTabManager) {
            homeTabManager.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        Logger2.INSTANCE.info("SAppTabFragment", "onResume");
        super.onResume();
        HomeTabManager homeTabManager = HomeTabManager.getInstance();
        if (null != homeTabManager) {
            homeTabManager.setVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger2.INSTANCE.info("SAppTabFragment", "setUserVisibleHint");
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive while data cannot be loaded are not passed on; onResume sets the
        // manager visible without this guard.
        if (!isCanLoadData()) {
            return;
        }
        HomeTabManager homeTabManager = HomeTabManager.getInstance();
        if (null != homeTabManager) {
            homeTabManager.setVisible(isVisibleToUser);
        }
    }

    /**
     * 开始滚动
     */
    @Override
    public void startScroll() {
        Logger2.INSTANCE.info("SAppTabFragment", "startScroll");
        if (!isCanLoadData()) {
            return;
        }
        // Unlike backToTop, super is only called after the guard passes.
        super.startScroll();
        HomeTabManager homeTabManager = HomeTabManager.getInstance();
        if (null != homeTabManager) {
            homeTabManager.setVisible(true);
        }
    }

    /**
     * 停止滚动
     */
    @Override
    public void stopScroll() {
        Logger2.INSTANCE.info("SAppTabFragment", "stopScroll");
        if (!isCanLoadData()) {
            return;
        }
        super.stopScroll();
        HomeTabManager homeTabManager = HomeTabManager.getInstance();
        if (null != homeTabManager) {
            homeTabManager.setVisible(false);
        }
    }

    /**
     * Glide implementation of the loader callback; each method builds its GlideUrl through
     * GlideUtils and uses placeholder_white both while loading and on failure.
     */
    static class GlideImageLoader implements ImageLoaderCallback {

        @Override
        public void loadImage(Context context, ImageView imageView, String picUrl) {
            GlideUrl glideUrl = GlideUtils.buildGlideUrl(picUrl);
            Glide.with(context).load(glideUrl)
                    .placeholder(R.drawable.placeholder_white)
                    .error(R.drawable.placeholder_white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

        @Override
        public void loadRoundedImage(Context context, ImageView imageView, String picUrl, int radius) {
            // The radius is converted from dp to pixels for RoundedCorners, while loadCornerImage
            // passes the raw radius and the context to CornerRadiusTransform.
            RoundedCorners roundedCorners = new RoundedCorners(UIUtils.dpToPx(context, (float) radius));
            GlideUrl glideUrl = GlideUtils.buildGlideUrl(picUrl);
            Glide.with(context).load(glideUrl)
                    .placeholder(R.drawable.placeholder_white)
                    .error(R.drawable.placeholder_white)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(roundedCorners)
                    .into(imageView);
        }

        @Override
        public void loadCornerImage(Context context, ImageView imageView, String picUrl, int radius, boolean isTopLeft, boolean isTopRight, boolean isBottomLeft, boolean isBottomRight) {
            CornerRadiusTransform cornerTransformation = new CornerRadiusTransform(context, radius);
            cornerTransformation.setCorners(isTopLeft, isTopRight, isBottomLeft, isBottomRight);
            GlideUrl glideUrl = GlideUtils.buildGlideUrl(picUrl);
            // Unlike the other two methods, corner images skip the memory cache and use the
            // AUTOMATIC disk strategy instead of ALL.
            Glide.with(context).load(glideUrl)
                    .placeholder(R.drawable.placeholder_white)
                    .error(R.drawable.placeholder_white)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(cornerTransformation)
                    .into(imageView);
        }
    }
}
