/*
 * Activity that loads a page by the pageId intent extra and shows either its sub-pages in a
 * ViewPager2 or, when it has none, its data source through the inherited list rendering. onCreate
 * wires the title, sub-tab strip, list, pager and error view, then calls loadPageData. onSuccess
 * applies the title and then builds one fragment per supported sub-page. Tab selection and pager
 * swipes are kept in step through the position listener and a page-change callback, and
 * reselecting the current tab scrolls its fragment to the top.
 */
package com.jallevio.client.uikit;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.uikit.CommonSubTabMemberData;
import com.huawei.jallevio.data.bean.uikit.CommonTitleViewData;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.jallevio.client.uikit.adapter.UIKitViewPagerAdapter;
import com.jallevio.client.uikit.view.CommonSubTab;
import com.jallevio.client.uikit.view.CommonTitleView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import com.tmall.wireless.tangram.TangramBuilder;
import com.jallevio.client.uikit.utils.ErrorHandler;
import unnamed.Logger2;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.parses.AbstractParse;
import unnamed.ScrollableView;
import com.tmall.wireless.tangram.TangramEngine;

public class UIKitSubTabActivity extends BaseUIActivity implements CommonSubTab.OnPositionChangedListener, CommonSubTab.OnSubTabReselectedListener {
    protected CommonTitleView mTitleView;

    protected CommonSubTab mSubTab;

    protected ViewPager2 mViewPager;

    /**
     * Filled by initFragments in sub-page order, skipping unsupported types; onReselected indexes
     * it by the pager's current item.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private UIKitViewPagerAdapter mAdapter;

    /**
     * True from the start of a user drag until the pager is idle again; lets onPageSelected tell
     * swipes apart from tab-driven changes.
     */
    private boolean manualDrag = false;

    /**
     * This activity adds no card, cell or click registrations of its own.
     */
    @Override
    protected void registerCards(TangramBuilder.InnerBuilder builder) {
    }

    @Override
    protected void registerCells(TangramBuilder.InnerBuilder builder) {
    }

    @Override
    protected void registerClicks(TangramEngine engine) {
    }

    /**
     * Subclasses can return another layout, which must contain the view ids looked up in onCreate.
     */
    protected int getLayoutId() {
        return R.layout.uikit_activity_empty;
    }

    @Override
    public void getPosition(int firstPosition, int secondPosition, String title, boolean status, boolean isMore) {
        // Only the first-level position is used; the pager switch fires onPageSelected, which
        // leaves the tabs alone while manualDrag is false.
        mViewPager.setCurrentItem(firstPosition);
    }

    protected void initFragments(List<CommonSubTabMemberData> subPages) {
        mSubTab.setMemberData(subPages);
        mSubTab.setVisibility(View.VISIBLE);
        for (int i = 0; i < subPages.size(); i++) {
            CommonSubTabMemberData data = subPages.get(i);
            // Every sub-page is tagged with this activity's page id.
            data.setPageId(pageId + "");
            Fragment fragment = null;
            // Type 1 opens a nested sub-tab page whose id is relatedPageInfo, and type 2 opens a
            // web view with relatedPageInfo as its URL. Other types get no fragment, so tab and
            // fragment positions line up only while every sub-page is type 1 or 2.
            if (data.getRelatedPageType() == 1) {
                fragment = new UIKitSubTabFragment();
                ((UIKitSubTabFragment) fragment).setTabFragment(true);
                ((UIKitSubTabFragment) fragment).setPageId(data.getRelatedPageInfo());
            } else if (data.getRelatedPageType() == 2) {
                fragment = new UIKitWebviewFragment();
                ((UIKitWebviewFragment) fragment).url = data.getRelatedPageInfo();
            } else {
                Logger2.INSTANCE.info("UIKitSubTabActivity", "initFragments else");
            }
            if (fragment != null) {
                mFragments.add(fragment);
            }
        }
        if (mFragments.size() > 0) {
            mViewPager.setVisibility(View.VISIBLE);
            mAdapter = new UIKitViewPagerAdapter(this, mFragments);
            mViewPager.setAdapter(mAdapter);
            mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    // SCROLL_STATE_DRAGGING 拖拽
                    // SCROLL_STATE_SETTLING 松手
                    // SCROLL_STATE_IDLE 闲置
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        // Settling leaves the flag as it is, so a drag that settles onto a page
                        // still counts as manual.
                        manualDrag = true;
                    } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        manualDrag = false;
                    } else {
                        Logger2.INSTANCE.info("UIKitSubTabActivity", "onPageScrollStateChanged else");
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only swipe-driven page changes move the tab indicator.
                    if (manualDrag) {
                        mSubTab.setSelectedTab(position, true);
                        mSubTab.setScrollOffset(position, 0F, 0);
                    }
                }
            });
        } else {
            // With no supported sub-page the pager is hidden, though the tab strip shown above
            // stays visible.
            mViewPager.setVisibility(View.GONE);
        }
    }

    protected void initTitle(CommonTitleViewData titleData) {
        // Fills in the related page type and id before handing the data to the title view.
        titleData.setRelatedPageType(getPageType());
        titleData.setRelatedPageId(getPageId());
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setData(titleData);
    }

    @Override
    public void onReselected(boolean status) {
        // Scrolls the visible page to the top when the current tab is tapped again and the
        // listener reports status true.
        if (status) {
            Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
            if (fragment instanceof ScrollableView) {
                ((ScrollableView) fragment).scrollTop();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, so it runs before super.onCreate
        // and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        SafeIntent safeIntent = new SafeIntent(getIntent());
        String pageID = safeIntent.getStringExtra("pageId");
        // The pageId extra arrives as text and is parsed into the inherited numeric pageId used by
        // loadPageData.
        pageId = AbstractParse.parseInt(pageID);

        mTitleView = findViewById(R.id.uikit_activity_title);
        mSubTab = findViewById(R.id.uikit_activity_sub_tab);
        mSubTab.setOnPositionChangedListener(this);
        mSubTab.setOnSubTabReselectedListener(this);
        mRecyclerView = findViewById(R.id.uikit_activity_recycleview);
        // Hands the list to the inherited setup before loadPageData can fill it.
        onRecycleViewInitialized(mRecyclerView);

        mViewPager = findViewById(R.id.uikit_activity_viewpager);
        mErrorHandler = new ErrorHandler(this, findViewById(R.id.uikit_activity_exception_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPageData();
            }
        });
        loadPageData();
    }

    @Override
    public void onSuccess(PageInfo pageInfo) {
        // Results that arrive after the activity is destroyed are dropped.
        if (isDestroyed()) {
            return;
        }
        if (pageInfo == null) {
            showErrorView();
            return;
        }

        final CommonTitleViewData title = pageInfo.getTitle();
        final List<CommonSubTabMemberData> subPages = pageInfo.getSubPages();
        final JSONArray dataSource = pageInfo.getDataSource();

        if (title != null) {
            initTitle(title);
        }

        // The error view is shown when there are neither sub-pages nor a data source; the branch
        // below still runs and, with no sub-pages, passes the data source on.
        if (CommonUtils2.isEmpty(subPages) && (dataSource == null)) {
            showErrorView();
        }

        // Sub-pages take precedence; the data source is rendered only when the page has none.
        if (!CommonUtils2.isEmpty(subPages)) {
            initFragments(subPages);
        } else {
            onDataInitialized(pageInfo.getDataSource());
        }
    }
}
