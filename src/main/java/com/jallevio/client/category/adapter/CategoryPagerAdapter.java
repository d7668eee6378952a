/*
 * Drives a ViewPager with one vertically scrolling page per top-level category, reusing page views
 * through a queue that destroyItem fills and instantiateItem drains. For a page, instantiateItem
 * binds each child entry by its type: type 1 becomes a big-ad carousel or a stack of ad images,
 * type 2 a horizontal RecyclerView of small ads, and types 3 to 5 a titled grid of sub-entries. Ad
 * sizes come from display metrics, which notifyDataSetChanged refreshes, and from shared fields
 * such as smallAdsHeight, so grid spacing depends on whatever small ads were bound last. Click
 * listeners read their data back from view tags set during binding, open a page, and send an
 * analytics event whose key is computed from the page position.
 */
package com.jallevio.client.category.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jallevio.client.category.R;
import com.jallevio.client.framework.data.CategoryInfoEntity;
import com.jallevio.client.common.entities.AdsEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.AdsGallery;
import com.jallevio.client.framework.view.base.CircleBorderImageView;
import com.jallevio.client.framework.view.base.ReboundScrollView;
import com.jallevio.client.framework.view.base.JallevioGridView;
import com.jallevio.client.monitor.HiAnalytcsCategory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AdsCarouselHelper;
import unnamed.SubCategoryGridAdapter;
import unnamed.ScrollTaskAssist;
import unnamed.CategoryPageCallback;
import unnamed.AppGlobals;
import unnamed.ImageLoader;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageUtils;
import unnamed.ImageLoadListener;
import unnamed.ReportParams;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class CategoryPagerAdapter extends PagerAdapter {

    /**
     * Value in dp that initDimensions turns into paddingBase, the left and right page padding used
     * when the screen is not large.
     */
    private static final int PADDING_STEP_BOTTOM = 12;

    /**
     * Overwritten by bindBigAdItems and bindSmallAds on every run; in portrait it holds the
     * shorter screen side, while the landscape small-ad branch stores the longer side here and the
     * shorter in contentHeight.
     */
    int contentWidth;
    int contentHeight;
    private List<CategoryInfoEntity> categories = null;
    private LayoutInflater inflater = null;
    private Context context = null;
    /**
     * Views that destroyItem detached; instantiateItem takes the first one before inflating, so
     * every queued view must still carry its ViewHolder as its tag.
     */
    private LinkedList<View> recycledViews = null;
    private ScrollTaskAssist clickListener;
    private CategoryPageCallback scrollListener;
    /**
     * Set to the page count by notifyDataSetChanged; each getItemPosition call uses one up and
     * returns POSITION_NONE, so ViewPager rebuilds the pages it holds. With 4 categories, the next
     * 4 calls return POSITION_NONE and the fifth falls back to PagerAdapter's default.
     */
    private int pendingRefreshCount = 0;

    /**
     * Half of itemSize, set only by bindSmallAds; bindProductGrid derives grid spacing from it, so
     * it stays 0 until a page with small ads is bound and then carries over to later pages.
     */
    private int smallAdsHeight;
    private AdsGallery.AdsGalleryListener adsGalleryListener;
    private ReboundScrollView.OnReboundListener reboundListener;
    /**
     * Scroll view of the page at the last position, recorded when that page is instantiated;
     * getLastScrollViewHeight measures its first child.
     */
    private ReboundScrollView lastScrollView;
    /**
     * Starts true and is set back to true each time page 0 is instantiated; otherwise only
     * setFirstPageToTop changes it.
     */
    private boolean firstPageToTop = true;

    private int paddingBase;
    /**
     * 8 dp in pixels when AppGlobals.getScreenType() returns 2, else 0; added to the right padding
     * and subtracted from the width used for big-ad height.
     */
    private int extraPadding = 0;
    private int itemMargin;

    private int itemSize;
    private int paddingLarge;

    /**
     * When true, big ads use the carousel, grids get 6 columns, small ads use the landscape width
     * formula, and analytics events carry the "1" landscape marker.
     */
    private boolean landscapeMode;

    /**
     * 97 dp in pixels, used only in the landscape small-ad width formula of bindSmallAds.
     */
    private int smallItemWidth;

    /**
     * 6个
     */
    private static final double TABLET_SMALL_ADS_MAX = 6.0;

    /**
     * 5个
     */
    private static final double FOLDING_SCREEN_SMALL_ADS_MAX = 5.0;

    /**
     * Divisor for phone portrait small ads: with a 1080 px short side at density 3, (1080 - 378) /
     * 3.1 = 226.45, so itemSize becomes 226.
     */
    private static final double PHONE_SMALL_ADS_MAX = 3.1;

    /**
     * Passed as a fixed flag string in every analytics event and also used as the landscape
     * marker.
     */
    private static final String ADPY = "1";

    /**
     * Captured in the constructor and refreshed only in notifyDataSetChanged, so a change in
     * screen size reaches the size formulas after that call.
     */
    private DisplayMetrics displayMetrics;

    /**
     * 5 dp in pixels for the landscape small-ad formula; the large-screen branch of bindSmallAds
     * declares its own local spacing of 42 dp that hides this field.
     */
    private int spacing;

    /**
     * The category list is stored as passed and read again on every getCount and page bind.
     */
    public CategoryPagerAdapter(Context context,
                                List<CategoryInfoEntity> categories, ScrollTaskAssist clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
        this.recycledViews = new LinkedList<View>();
        this.clickListener = clickListener;
        this.displayMetrics = ViewUtils.getDisplayMetrics(context);

        initDimensions();
        if (AppGlobals.getScreenType() == 2) {
            extraPadding = CommonUtils2.dpToPx(context, 8);
        }
    }

    /**
     * Turns fixed dp sizes into pixels for the current context; bindBigAdItems calls it again
     * before computing ad height.
     */
    private void initDimensions() {
        itemMargin = CommonUtils2.dpToPx(context, 6);
        paddingLarge = CommonUtils2.dpToPx(context, 126);
        smallItemWidth = CommonUtils2.dpToPx(context, 97.0f);
        spacing = CommonUtils2.dpToPx(context, 5.0f);
        // These two fields are declared below the method but are ordinary instance fields filled
        // here.
        paddingLeftLarge = CommonUtils2.dpToPx(context, 32);
        paddingRightLarge = CommonUtils2.dpToPx(context, 16);
        paddingBase = CommonUtils2.dpToPx(context, PADDING_STEP_BOTTOM);
    }

    private int paddingLeftLarge;
    private int paddingRightLarge;

    /**
     * 设置滚动监听器
     *
     * @param listener 监听器
     */
    public void setScrollListener(CategoryPageCallback listener) {
        this.scrollListener = listener;
    }

    /**
     * 根据屏幕类型设置左右padding
     */
    public void applyPadding(ViewHolder viewHolder) {

        // Large screens get fixed 32 dp left and 16 dp right; others get 12 dp on both sides plus
        // extraPadding on the right. At density 3 with screen type 2 that is 36 px left and 60 px
        // right.
        if (DeviceUtils.isLargeScreen(context)) {
            viewHolder.contentLayout.setPadding(
                    paddingLeftLarge,
                    0,
                    paddingRightLarge,
                    0);
        } else {
            viewHolder.contentLayout.setPadding(
                    paddingBase,
                    0,
                    paddingBase + extraPadding,
                    0);
        }
    }

    public void setAdsGalleryListener(
            AdsGallery.AdsGalleryListener adsGalleryListener) {
        this.adsGalleryListener = adsGalleryListener;
    }

    /**
     * @param reboundListener reboundListener
     */
    public void setReboundListener(ReboundScrollView.OnReboundListener reboundListener) {
        this.reboundListener = reboundListener;
    }

    /**
     * 设置分类信息
     *
     * @param categories 分类信息
     */
    public void setCategories(List<CategoryInfoEntity> categories) {
        this.categories = categories;
    }

    /**
     * 第一屏设置顶部 isFirstPageToTop
     *
     * @param firstPageToTop
     */
    public void setFirstPageToTop(boolean firstPageToTop) {
        this.firstPageToTop = firstPageToTop;
    }

    /**
     * 第一屏 isFirstPageToTop
     *
     * @return isFirstPageToTop
     */
    public boolean isFirstPageToTop() {
        return firstPageToTop;
    }

    /**
     * 获取当前ScrollView高度
     *
     * @return ScrollView高度, 没有的话返回-1
     */
    public int getLastScrollViewHeight() {
        // Returns -1 until the last page has been instantiated; otherwise the height of the scroll
        // view's first child.
        int height = lastScrollView == null ? -1 : lastScrollView.getChildAt(0).getHeight();
        Logger2.Companion.i("mLastReboundScrollViewHeight", height + "");
        return height;
    }

    /**
     * @param landscapeMode 是否横屏
     */
    public void setLandscapeMode(boolean landscapeMode) {
        this.landscapeMode = landscapeMode;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View convertView = (View) object;
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // bindSubCategories only appends rows, so the big-ad and grid containers are emptied here;
        // a reused view would otherwise show the old page's content under the new one.
        viewHolder.bigAdsLayout.removeAllViews();
        viewHolder.subCategoryLayout.removeAllViews();
        // The small-ads adapter stays attached and only its data is cleared, so bindSmallAds can
        // reuse it when this view is bound again.
        CateSmallAdsAdapter smallAdsAdapter = (CateSmallAdsAdapter) viewHolder.smallAdsList.getAdapter();
        if (smallAdsAdapter != null) {
            viewHolder.smallAdsList.setVisibility(View.GONE);
            smallAdsAdapter.clearData();
        }
        container.removeView((View) object);
        // Queued for reuse by the next instantiateItem call.
        recycledViews.add((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    /**
     * @param container ViewGroup
     * @param position  当前按钮位置
     * @return 新建或者复用的分类页面item的View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder viewHolder = null;
        View convertView = null;
        // Inflates a new page only when no detached view is waiting; otherwise reuses the oldest
        // one.
        if (recycledViews.size() == 0) {
            viewHolder = new ViewHolder();
            // Inflated without a parent; container.addView attaches it further down.
            convertView = inflater.inflate(R.layout.jallevio_category_right, null);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
            viewHolder.scrollView = (ReboundScrollView) convertView.findViewById(R.id.right_view);
            viewHolder.bigAdsLayout = (LinearLayout) convertView.findViewById(R.id.big_ads);
            viewHolder.smallAdsList = (RecyclerView) convertView.findViewById(R.id.small_ads);
            viewHolder.subCategoryLayout = (LinearLayout) convertView.findViewById(R.id.sub_cate_layout);

            // The holder lives in the view's tag so destroyItem and the reuse branch can find the
            // child views without looking them up again.
            convertView.setTag(viewHolder);
        } else {
            convertView = recycledViews.removeFirst();
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // 设置滚动监听器
        viewHolder.smallAdsList.clearOnScrollListeners();
        // Paired with the clear call just before it, so a reused view ends up with a single
        // listener forwarding scroll states to scrollListener.
        viewHolder.smallAdsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollListener.onScrollStateChanged(newState);
            }
        });

        // 设置左右padding
        applyPadding(viewHolder);
        // 设置分类信息
        bindSubCategories(position, viewHolder);
        // 添加当前的View
        container.addView(convertView);
        // 设置ScrollView滚动至顶部
        viewHolder.scrollView.scrollTo(0, 0);

        // 第一屏设置顶部 isFirstPageToTop
        if (position == 0) {
            // Instantiating page 0 always resets firstPageToTop to true, whatever a caller set
            // before.
            Logger2.Companion.i("CategoryPagerAdapter", "categoryScrollTest    setFirstPageToTop  true");
            setFirstPageToTop(true);
        }

        // 设置overscroll效果
        viewHolder.scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 设置弹跳滚动的监听器
        viewHolder.scrollView
                .setReboundScrollListener(new ReboundScrollView.OnReboundListener() {
                    // reboundListener is read when the callback fires, so a listener set after the
                    // page was built still receives events; a null listener ignores them.
                    @Override
                    public void onRebound(boolean isOverTop,
                                                      boolean isOverBottom, ReboundScrollView scrollView) {
                        if (reboundListener != null) {
                            reboundListener.onRebound(isOverTop,
                                    isOverBottom, scrollView);
                        }
                    }
                });

        if (position == 0) {
            // Only the page-0 view stores a reference to itself under the category_update tag.
            convertView.setTag(R.id.category_update, convertView);
        }
        if (position == getCount() - 1) {
            // The page at the last position becomes the one getLastScrollViewHeight measures.
            lastScrollView = viewHolder.scrollView;
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Metrics are refreshed first so pages rebuilt during this notification use the current
        // screen size.
        displayMetrics = ViewUtils.getDisplayMetrics(context);

        // Set before calling super, because ViewPager queries getItemPosition for each held page
        // while handling the notification.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * 绑定子分类
     *
     * @param position   位置
     * @param viewHolder 父布局
     */
    private void bindSubCategories(int position, ViewHolder viewHolder) {
        // Positions outside the category list bind nothing and leave the page empty.
        if (!CommonUtils.isValidIndex(categories, position)) {
            return;
        }
        CategoryInfoEntity root = categories.get(position);
        String rootName = root.obtainName();
        List<CategoryInfoEntity> subs = root.obtainSubCategorys();
        if (CommonUtils2.isEmpty(subs)) {
            return;
        }
        for (CategoryInfoEntity temp : subs) {
            if (temp == null) {
                return;
            }
            // Each case appends to the page, so rows appear in the order of the child list; types
            // 3, 4 and 5 all build a grid, and unknown types add nothing.
            switch (temp.obtainType()) {
                // 大广告位
                case 1:
                    if (DeviceUtils.isLargeScreen(context) || landscapeMode) {
                        bindBigAds(viewHolder, position, temp, rootName);
                    } else {
                        bindBigAdItems(viewHolder, position,
                                temp, rootName);
                    }
                    break;
                // 小广告位
                case 2:
                    bindSmallAds(viewHolder, position, temp, rootName);
                    break;
                // 子分类
                case 3:
                    bindProductGrid(viewHolder, position, temp, rootName);
                    Logger2.Companion.d("CategoryPagerAdapter", "setProductOrAbstractData 商品");
                    break;
                // 虚拟分类
                case 4:
                    bindProductGrid(viewHolder, position, temp, rootName);
                    Logger2.Companion.d("CategoryPagerAdapter", "setProductOrAbstractData 虚拟分类");
                    break;
                case 5:
                    bindProductGrid(viewHolder, position, temp, rootName);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 绑定大广告轮播
     *
     * @param viewHolder
     * @param position
     * @param info
     * @param rootName
     */
    private void bindBigAds(ViewHolder viewHolder, int position, CategoryInfoEntity info,
                            String rootName) {
        // With no ad entries the big-ad area is hidden and emptied so no stale carousel stays
        // visible.
        List<CategoryInfoEntity> subs = info.obtainSubCategorys();
        if (CommonUtils2.isEmpty(subs)) {
            viewHolder.bigAdsLayout.setVisibility(View.GONE);
            viewHolder.bigAdsLayout.removeAllViews();
            return;
        }
        viewHolder.bigAdsLayout.setVisibility(View.VISIBLE);
        AdsCarouselHelper adsCarouselHelper = new AdsCarouselHelper(context, position,
                rootName, clickListener, adsGalleryListener);
        // The carousel helper is kept in the container's home_scroll tag for code that looks it up
        // through the view.
        viewHolder.bigAdsLayout.setTag(R.id.home_scroll, adsCarouselHelper);
        List<AdsEntity> ads = new ArrayList<AdsEntity>();
        for (CategoryInfoEntity temp : subs) {
            // Null entries are skipped, so the carousel may hold fewer ads than the list has
            // entries.
            if (temp == null) {
                continue;
            }
            ads.add(new AdsEntity(temp));
        }
        View bigAds = inflater.inflate(R.layout.home_head_carousel_ad, null);
        bigAds.setPadding(0, itemMargin, 0, 0);
        viewHolder.bigAdsLayout.addView(bigAds);
        adsCarouselHelper.bindAds(viewHolder.bigAdsLayout, ads, 2, false, 0);
    }

    /**
     * sku商品进详情跟踪事件
     *
     * @param temp
     * @param firstposition
     * @param secondposition
     */
    private void trackSkuClick(CategoryInfoEntity temp, int firstposition, int secondposition) {
        // Opens product detail by SKU, then logs event "100109901"; the only difference in
        // landscape is the "1" in the fifth argument instead of null.
        PageUtils.startProductDetailDefault(context, null, null, temp.getSkuCode());
        if (landscapeMode) {
            HiAnalyticsControl.sendHiAnalyticsEvent(context, "100109901",
                    new HiAnalytcsCategory(temp.getSkuCode(),
                            firstposition, secondposition, ADPY, ADPY, temp.getFlowId(),
                            temp.getTraceId()), analyticsPage);
        } else {
            HiAnalyticsControl.sendHiAnalyticsEvent(context, "100109901",
                    new HiAnalytcsCategory(temp.getSkuCode(),
                            firstposition, secondposition, ADPY, null, temp.getFlowId(),
                            temp.getTraceId()), analyticsPage);
        }
    }

    private void openCategoryUrl(String categoryName, String id, String name, String nameFirstLevel) {
        // Only the id argument is used; it is handed to PageUtils as the URL to open.
        PageUtils.startActivityByPrdUrlDefault(context, id);
    }

    private void handleVirtualCategoryClick(int position, String subCategoryName, String nameFirstLevel, CategoryInfoEntity temp, int firstposition, int secondposition) {
        // Page position 0 gives 2 * 100 + 100100004 = 100100204; position 3 gives 100100504.
        String key = String.valueOf((position + 2) * 100 + 100100004);
        gotoSearchPage(temp.obtainName(), temp.obtainCategoryUrl(), subCategoryName, nameFirstLevel);
        String isLandscapeMode = null;
        if (landscapeMode) {
            isLandscapeMode = ADPY;
        }
        HiAnalyticsControl.sendHiAnalyticsEvent(context, key,
                new HiAnalytcsCategory(position + 1,
                        subCategoryName, nameFirstLevel, temp.obtainName(), null,
                        firstposition, secondposition, ADPY, isLandscapeMode), analyticsPage);
    }

    /**
     * 绑定广告位
     *
     * @param viewHolder
     * @param position
     * @param info
     * @param rootName
     */
    private void bindBigAdItems(ViewHolder viewHolder, int position, CategoryInfoEntity info,
                                String rootName) {
        // Builds one full-width image per ad entry instead of a carousel; an empty list just
        // clears the container.
        List<CategoryInfoEntity> subs = info.obtainSubCategorys();
        if (CommonUtils2.isEmpty(subs)) {
            viewHolder.bigAdsLayout.removeAllViews();
            return;
        }

        //计算广告图片宽高比是234/67
        initDimensions();
        // Uses the shorter screen side so the height is the same whichever way the device is held.
        contentWidth = displayMetrics.widthPixels < displayMetrics.heightPixels ?
                displayMetrics.widthPixels : displayMetrics.heightPixels;
        // Keeps a 234:67 width-to-height ratio. At density 3 with a 1080 px side and no extra
        // padding, (1080 - 378) * 67 / 234 = 201 px; integer division drops any fraction.
        int adHeight = (contentWidth - paddingLarge - extraPadding) * 67 / 234;

        int size = subs.size();
        for (int i = 0; i < size; i++) {
            CategoryInfoEntity temp = subs.get(i);
            View itemAds = inflater.inflate(R.layout.category_sub_big_ad_item, null);
            CircleBorderImageView adImage = (CircleBorderImageView) itemAds
                    .findViewById(R.id.iv_ad);

            // Each image spans the width at that height, with itemMargin above it to separate the
            // stacked ads.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight);
            params.setMargins(0, itemMargin, 0, 0);
            adImage.setLayoutParams(params);

            ImageLoader.loadString(context, temp.obtainPicUrl(), (ImageView) adImage);
            viewHolder.bigAdsLayout.addView(itemAds);
            // bigAdClickListener reads these tags; category_obj holds the 1-based index i + 1,
            // which is reported as the second position.
            adImage.setTag(R.id.list_tag_object, temp);
            adImage.setTag(R.id.list_tag_position, position);
            adImage.setTag(R.id.category_name, rootName);
            adImage.setTag(R.id.category_obj, i + 1);
            adImage.setOnClickListener(bigAdClickListener);
        }
    }

    /**
     * @param title             搜索关键字
     * @param subCategoryPageId 分类id
     * @param subCategoryName   传二级分类
     * @param nameFirstLevel    传一级分类
     */
    private void gotoSearchPage(String title, String subCategoryPageId, String subCategoryName, String nameFirstLevel) {
        // The id must parse as a long; a non-numeric or null id throws NumberFormatException,
        // which is logged and the navigation is skipped.
        try {
            VMPostcard postcardRecom = new VMPostcard("/search/index");
            postcardRecom.withString("category_name", title);
            // The same title is sent as category_name and as keyWord.
            postcardRecom.withLong("categoryId", Long.parseLong(subCategoryPageId));
            postcardRecom.withBoolean("CATEGORY_SECOND_PAGE", true);
            postcardRecom.withString("keyWord", title);
            VMRouter.navigation(context, postcardRecom);
        } catch (NumberFormatException exception) {
            Logger2.Companion.e("CategoryPagerAdapter",
                    "gotoAbstract.NumberFormatException = " + exception.toString());
        }
    }

    /**
     * 绑定小广告位
     */
    private void bindSmallAds(ViewHolder viewHolder, int position, CategoryInfoEntity info,
                              String rootName) {

        // An empty list hides the small-ads row and leaves itemSize and smallAdsHeight at their
        // earlier values.
        List<CategoryInfoEntity> subs = info.obtainSubCategorys();
        if (CommonUtils2.isEmpty(subs)) {
            viewHolder.smallAdsList.setVisibility(View.GONE);
            return;
        }

        //平板下高度为宽度的二分之一，根据折叠屏状态调整宽度
        if (DeviceUtils.isLargeScreen(context)) {
            // Large screens: full screen width minus 138 dp and 42 dp, shared by six items. At
            // density 2 with 2560 px, (2560 - 276 - 84) / 6 = 366 px.
            this.contentWidth = CommonUtils2.getScreenWidth(context);

            int padding = CommonUtils2.dpToPx(context, 138);
            int spacing = CommonUtils2.dpToPx(context, 42);

            int width = (int) (this.contentWidth - padding - spacing);
            itemSize = (int) (width / TABLET_SMALL_ADS_MAX);
        } else {
            if (!landscapeMode) {
                this.contentWidth = displayMetrics.widthPixels < displayMetrics.heightPixels ?
                        displayMetrics.widthPixels : displayMetrics.heightPixels;
                this.contentHeight = displayMetrics.widthPixels < displayMetrics.heightPixels ?
                        displayMetrics.heightPixels : displayMetrics.widthPixels;

                int padding = CommonUtils2.dpToPx(context, 126);
                itemSize = (int) ((this.contentWidth - padding) / PHONE_SMALL_ADS_MAX);
            } else {
                // Landscape: the longer side is the width and the shorter the height. At density 3
                // with 2400 x 1080, 291 * 2400 / 1080 = 646 by integer division, then (2400 - 646
                // - 15) / 5 = 347.8, cast to 347.
                this.contentWidth = displayMetrics.widthPixels > displayMetrics.heightPixels ?
                        displayMetrics.widthPixels : displayMetrics.heightPixels;
                this.contentHeight = displayMetrics.widthPixels > displayMetrics.heightPixels ?
                        displayMetrics.heightPixels : displayMetrics.widthPixels;

                double realWidth = (this.contentWidth - (smallItemWidth * this.contentWidth
                        / this.contentHeight + spacing)) / FOLDING_SCREEN_SMALL_ADS_MAX;
                itemSize = (int) realWidth;
            }
        }
        // Height is half of itemSize, for example 226 gives 113; bindProductGrid also reads this
        // value.
        smallAdsHeight = (int) (itemSize * 0.5);

        // The changed params are set back so the list is laid out again at the new height.
        ViewGroup.LayoutParams params = viewHolder.smallAdsList.getLayoutParams();
        params.height = smallAdsHeight;
        viewHolder.smallAdsList.setLayoutParams(params);
        // 复位
        viewHolder.smallAdsList.scrollTo(0, 0);
        // 使用Adapter, 以适配屏幕的尺寸
        CateSmallAdsAdapter cateSmallAdsAdapter = (CateSmallAdsAdapter) viewHolder.smallAdsList.getAdapter();
        // The adapter and horizontal layout manager are made only once per list; destroyItem keeps
        // the adapter so later binds reuse it.
        if (cateSmallAdsAdapter == null) {
            cateSmallAdsAdapter = new CateSmallAdsAdapter(context, smallAdClickListener);
            viewHolder.smallAdsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            viewHolder.smallAdsList.setAdapter(cateSmallAdsAdapter);
        }
        // 设置数据
        cateSmallAdsAdapter.updateData(rootName, position, subs, smallAdClickListener);
        // The list was hidden in destroyItem and is shown again only after its data is in place.
        cateSmallAdsAdapter.notifyDataSetChanged();

        viewHolder.smallAdsList.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定商品或子分类GridView
     *
     * @param position
     * @param viewHolder
     * @param temp
     * @param rootName
     */
    private void bindProductGrid(ViewHolder viewHolder, int position, CategoryInfoEntity temp,
                                 String rootName) {
        // Each grid row is inflated fresh and appended to the page's sub-category container.
        View subItem = inflater.inflate(R.layout.category_sub_item, null);
        TextView subName = (TextView) subItem
                .findViewById(R.id.tv_cate_name);
        String subCategoryName = temp.obtainName();
        subName.setText(subCategoryName);
        Logger2.Companion.i("CategoryPagerAdapter", "setProductOrAbstractData:nameFirstLevel=" + rootName + "--subCategoryName=" + subCategoryName);
        JallevioGridView grid = (JallevioGridView) subItem.findViewById(R.id.sub_grid);
        // Column count must match the rule subGridItemClickListener uses to turn a grid position
        // into row and column.
        if (DeviceUtils.isLargeScreen(context) || landscapeMode) {
            grid.setNumColumns(6);
        } else {
            grid.setNumColumns(3);
        }
        // Grid scrolling is turned off so the page's ReboundScrollView handles vertical scrolling.
        grid.setScrollEnabled(false);
        List<CategoryInfoEntity> subs = temp.obtainSubCategorys();
        // Returns before the row is added, so an entry with no children shows neither grid nor
        // title.
        if (CommonUtils2.isEmpty(subs)) {
            grid.setVisibility(View.GONE);
            return;
        }
        // Spacing scales with smallAdsHeight: 113 gives 113 * 20 / 216 = 10 px, and 0 before any
        // small ads are bound.
        grid.setVerticalSpacing(smallAdsHeight * 20 / 216);
        grid.setVisibility(View.VISIBLE);
        // subGridItemClickListener reads these tags: the child list, the page position, this
        // entry's name under category_name, and the top-level name under category_obj.
        grid.setTag(R.id.list_tag_object, subs);
        grid.setTag(R.id.list_tag_position, position);
        grid.setTag(R.id.category_name, subCategoryName);
        grid.setTag(R.id.category_obj, rootName);
        grid.setOnItemClickListener(subGridItemClickListener);
        SubCategoryGridAdapter adapter = (SubCategoryGridAdapter) grid.getAdapter();
        if (adapter == null) {
            // The adapter gets productClickListener plus the names and page position used to fill
            // analytics events.
            adapter = new SubCategoryGridAdapter(
                    context, temp.obtainSubCategorys(), productClickListener, rootName,
                    position, subCategoryName, landscapeMode);
            grid.setAdapter(adapter);
        } else {
            adapter.setData(context, temp.obtainSubCategorys());
            adapter.notifyDataSetChanged();
        }
        viewHolder.subCategoryLayout.addView(subItem);
    }


    /**
     * 展开分类点击事件处理
     *
     * @param position
     * @param subCategoryName
     * @param nameFirstLevel
     * @param category
     * @param firstposition
     * @param secondposition
     */
    void handleCategoryClick(int position, String subCategoryName, String nameFirstLevel, CategoryInfoEntity category, int firstposition, int secondposition) {
        // Opens the category URL, then logs an event keyed from the page position: position 0
        // gives 2 * 100 + 100100003 = 100100203.
        openCategoryUrl(category.obtainName(), category.obtainCategoryUrl(), subCategoryName, nameFirstLevel);
        String key = String.valueOf((position + 2) * 100 + 100100003);
        Logger2.Companion.i("CategoryPagerAdapter", "onClickListener1:key=" + key);
        Logger2.Companion.i("CategoryPagerAdapter", "onClickListener1:category=" + category);
        String tagId = category.obtainValue();
        // The event is sent only when the value contains "|"; the tag id is the text after the
        // last one, so "a|b|42" yields "42".
        int tempPos = tagId.lastIndexOf("|");
        if (-1 != tempPos) {
            tagId = tagId.substring(tempPos + 1);
            String isLandscapeMode = null;
            if (landscapeMode) {
                isLandscapeMode = ADPY;
            }
            Logger2.Companion.i("CategoryPagerAdapter", "onClickListener1:landscapemode=" + isLandscapeMode);
            HiAnalyticsControl.sendHiAnalyticsEvent(context, key,
                    new HiAnalytcsCategory(position + 1,
                            subCategoryName, nameFirstLevel, null, tagId,
                            firstposition, secondposition, ADPY, isLandscapeMode), analyticsPage);
        }
    }

    /**
     * Holds the page's child views, looked up once when the layout is inflated.
     */
    public static final class ViewHolder {
        private LinearLayout contentLayout;
        private ReboundScrollView scrollView;
        private LinearLayout bigAdsLayout;
        private RecyclerView smallAdsList;
        private LinearLayout subCategoryLayout;
    }

    /*普通广告*/
    private View.OnClickListener bigAdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tags come from bindBigAdItems; the click does nothing if no entry is attached.
            CategoryInfoEntity info = (CategoryInfoEntity) v.getTag(R.id.list_tag_object);
            int position = (Integer) v.getTag(R.id.list_tag_position);
            String subCategoryName = (String) v.getTag(R.id.category_name);
            int secondposition = (Integer) v.getTag(R.id.category_obj);

            if (info == null) {
                return;
            }
            PageUtils.startActivityByPrdUrlDefault(context, info.obtainCategoryUrl());
            // Page position 0 gives 2 * 100 + 100100001 = 100100201.
            String key = String.valueOf((position + 2) * 100 + 100100001);
            Logger2.Companion.i("CategoryPagerAdapter", "onItemClickListener:key=" + key + "--info=" + info);
            HiAnalyticsControl.sendHiAnalyticsEvent(context, key,
                    new HiAnalytcsCategory(position + 1,
                            subCategoryName, info.obtainPicUrl(), info.obtainCategoryUrl(),
                            secondposition, ADPY, null), analyticsPage);
        }
    };

    /**
     * 小广告点击事件
     */
    private View.OnClickListener smallAdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the entry, name and page position from the clicked view's tags; no entry means
            // no action.
            CategoryInfoEntity entity = (CategoryInfoEntity) v.getTag(R.id.category_obj);
            if (entity == null) {
                return;
            }
            PageUtils.startActivityByPrdUrlDefault(context, entity.obtainCategoryUrl());
            String subCategoryName = (String) v.getTag(R.id.category_name);
            int position = (Integer) v.getTag(R.id.category_position);
            // Page position 0 gives 100100202; the event reports -1 as the second position.
            String key = String.valueOf((position + 2) * 100 + 100100002);
            String isLandscapeMode = null;
            if (landscapeMode) {
                isLandscapeMode = ADPY;
            }
            Logger2.Companion.i("CategoryPagerAdapter", "onItemClickListener:key=" + key + "--entity=" + entity);
            HiAnalyticsControl.sendHiAnalyticsEvent(context, key,
                    new HiAnalytcsCategory(position + 1,
                            subCategoryName, entity.obtainPicUrl(), entity.obtainCategoryUrl(), -1,
                            ADPY, isLandscapeMode), analyticsPage);
        }
    };

    /**
     * 子分类 点击事件
     */
    private View.OnClickListener productClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the same kinds of tags as the grid listener, plus the item index under
            // prd_position.
            List<CategoryInfoEntity> subInfos = (List<CategoryInfoEntity>) v
                    .getTag(R.id.list_tag_object);
            int position = (Integer) v.getTag(R.id.list_tag_position);
            String subCategoryName = (String) v.getTag(R.id.category_name);
            String nameFirstLevel = (String) v.getTag(R.id.category_obj);
            int index = (Integer) v.getTag(R.id.prd_position);
            if (!CommonUtils.isValidIndex(subInfos, index)) {
                return;
            }

            CategoryInfoEntity category = subInfos.get(index);
            if (category == null) {
                return;
            }
            // Turns the index into 1-based row and column over three columns: index 4 gives row 2,
            // column 2.
            int secondposition = 1;
            secondposition += index % 3;
            int firstposition = 1;
            firstposition += index / 3;
            Logger2.Companion.i("CategoryPagerAdapter", "onClickListener1:category.obtainType()=" + category.obtainType() + "--subCategoryName" + subCategoryName + "--nameFirstLevel=" + nameFirstLevel);
            //虚拟分类
            if (4 == category.obtainType()) {
                // Type 4 opens search, type 3 opens the category URL, and any other type opens
                // product detail by SKU.
                handleVirtualCategoryClick(position, subCategoryName, nameFirstLevel, category, firstposition, secondposition);
            } else if (3 == category.obtainType()) {
                //展开分类
                handleCategoryClick(position, subCategoryName, nameFirstLevel, category, firstposition, secondposition);
            } else {
                //商品
                trackSkuClick(category, firstposition, secondposition);
            }
        }
    };

    /**
     * grid 点击事件
     **/
    private AdapterView.OnItemClickListener subGridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            // position is the adapter position of the tapped cell; the list and names come from
            // the grid's tags set in bindProductGrid.
            List<CategoryInfoEntity> subInfos = (List<CategoryInfoEntity>) parent
                    .getTag(R.id.list_tag_object);
            int CatePosition = (Integer) parent.getTag(R.id.list_tag_position);
            String subCategoryName = (String) parent.getTag(R.id.category_name);
            String nameFirstLevel = (String) parent.getTag(R.id.category_obj);
            if (!CommonUtils.isValidIndex(subInfos, position)) {
                return;
            }

            CategoryInfoEntity temp = subInfos.get(position);
            if (temp == null) {
                return;
            }
            // Same rule bindProductGrid uses to set the column count.
            int columns = (DeviceUtils.isLargeScreen(context) || landscapeMode) ? 6 : 3;
            int secondposition = 1;
            // This maps the grid position using the grid's column count: with three per row,
            // position 5 gives row 2, column 3.
            secondposition += position % columns;
            int firstposition = 1;
            firstposition += position / columns;
            //虚拟分类
            if (4 == temp.obtainType()) {
                handleVirtualCategoryClick(CatePosition, subCategoryName, nameFirstLevel, temp, firstposition, secondposition);
            } else if (3 == temp.obtainType()) {
                // Same steps as handleCategoryClick: open the URL, then send the event only when
                // the value contains "|".
                openCategoryUrl(temp.obtainName(),temp.obtainCategoryUrl(),subCategoryName, nameFirstLevel);
                String key = String.valueOf((CatePosition + 2) * 100 + 100100003);
                String tagId = temp.obtainValue();
                int tempPos = tagId.lastIndexOf("|");
                if (-1 != tempPos) {
                    tagId = tagId.substring(tempPos + 1);
                    String isLandscapeMode = null;
                    if (landscapeMode) {
                        isLandscapeMode = ADPY;
                    }
                    Logger2.Companion.i("CategoryPagerAdapter", "onItemClickListener:key=" + key);
                    Logger2.Companion.i("CategoryPagerAdapter", "onItemClickListener=" + temp);
                    HiAnalyticsControl.sendHiAnalyticsEvent(context, key,
                            new HiAnalytcsCategory(CatePosition + 1,
                                    subCategoryName, nameFirstLevel, null, tagId,
                                    firstposition, secondposition, ADPY, isLandscapeMode), analyticsPage);
                }
            } else {
                //商品
                trackSkuClick(temp, firstposition, secondposition);
            }
        }
    };
    /**
     * Page identifier passed with every analytics event sent by this class; the listeners read it
     * only when clicked, after the object is fully built.
     */
    private ReportParams analyticsPage = new ReportParams("com.jallevio.client.category.fragment.CategoryChangeFragment");
}
