/*
 * Lays out and drives a five-tab bottom bar: init inflates the layout, sizes each tab to a fifth
 * of the device width and routes clicks through onTabClick to the TabListener. Tab artwork arrives
 * as URLs in bigLogs, superBigLogs and their static counterparts; setLogNew picks a height,
 * setLogByHeight chooses a GIF or static Glide load, and the load callbacks size the tab, install
 * state backgrounds and report the bar's raised height through onLayoutChanged. setOnTabSelected
 * swaps artwork between the previous and the new tab using lastIndex. refreshLandscape recomputes
 * widths and paddings, and while landscape is set the load callbacks skip applying artwork. Sizes
 * derive from screenWidth, so init must run before any artwork call.
 */
package com.jallevio.client.home.view;

import unnamed.UIViewUtils;
import unnamed.ViewUtils3;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.jallevio.data.manager.UserGroupListManager;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.FontLongTouchListener;
import com.jallevio.client.home.R;
import com.jallevio.client.home.entities.EnableLog;
import com.jallevio.client.monitor.HiAnalytcsCategory;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import unnamed.LogManager;

/**
 * Bottom navigation bar holding the five main tabs.
 */
public class NavigationBar extends LinearLayout implements View.OnClickListener {
    public static final String TAG = NavigationBar.class.getName();

    /**
     * Divisor used by the landscape, fold and portrait width calculations in refreshLandscape;
     * init, setStaticLog, setDefaultLog and the item loops use a literal 5 instead, so changing
     * this alone leaves those paths at five tabs.
     */
    public static int tabCount = 5;

    public Context context;
    public View bottomBackground;
    public View barLayout;
    public View itemLayout;

    /**
     * Filled in init in the fixed order home, category, content, shopping cart, mine; index 3 is
     * the cart tab used by setShopCartNum and index 0 the home tab used by setFirstTabAnimation.
     */
    public NavigationBarItem[] items;
    public int itemWidth;
    /**
     * Default artwork height, a width-derived value: with a 1080 px screen it is 1080 / 7.5 = 144
     * px, while superBigHeight is 1080 / 6 = 180 px.
     */
    public int bigHeight;
    public int superBigHeight;
    /**
     * Index of the tab selected by the previous setOnTabSelected call; -1 means no tab has been
     * selected through that path yet, so no artwork restore is attempted.
     */
    public int lastIndex = -1;
    /**
     * Written both by setOnTabSelectedIml and by onTabClick; the click handlers read it before it
     * is overwritten, so it holds the previously selected tab while they run.
     */
    public int selectedIndex = 0;
    public Animation buttonUpAnimation;
    public int normalColor;
    public int selectedColor;
    public boolean landscape;

    /**
     * Tabs that carry artwork; resizeImages resets each listed tab to its default artwork.
     */
    public ArrayList<EnableLog> enableLogs;

    /**
     * Only its size is read: setDefaultLog centres a tab when it holds exactly five entries and
     * bottom-aligns it otherwise, so it must be non-null before setDefaultLog runs.
     */
    public ArrayList<EnableLog> defaultLogs;
    /**
     * Per-tab artwork URLs indexed like items; an empty or null entry means no artwork for that
     * tab, and logAt turns missing entries into an empty string.
     */
    public String[] bigLogs;
    public String[] superBigLogs;
    /**
     * Artwork shown while a tab is selected; setOnTabSelectedIml loads these for the newly
     * selected tab.
     */
    public String[] staticBigLogs;
    public String[] staticSuperBigLogs;
    public TabListener listener;
    /**
     * Elapsed-realtime of the last home or content-style click, shared by both handlers, so two
     * such clicks within 500 ms count as a double click even across different tabs.
     */
    public long lastClickTime = 0;

    /**
     * When false, dispatchTouchEvent swallows every touch before it reaches the tabs.
     */
    public boolean clickable = true;
    /**
     * Read by setFirstTabAnimation before being overwritten, so each value set there decides
     * whether the animation plays on the next call.
     */
    public boolean homeAnimated;

    /**
     * Creates a navigation bar.
     *
     * @param context Context
     */
    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the views, sizes and listeners exist as soon as the
        // bar is built.
        init(context);

    }

    /**
     * Callbacks fired by the click handlers and by the artwork loaders; every call site checks for
     * a null listener first, so no callback is made until setListener is called.
     */
    public interface TabListener {
        /**
         * Called after a tab has been clicked.
         *
         * @param tabIndex index of the current tab
         */
        void onTabChanged(int tabIndex);

        /**
         * Called when the height of the bar above its background changes.
         */
        void onLayoutChanged(int viewHeight, boolean show);

        /**
         * onHomeTab
         *
         * @param selected : isSelected
         */
        void onHomeTab(boolean selected);

        /**
         * onContentTab
         *
         * @param tabIndex tabIndex
         * @param selected selected
         */
        void onContentTab(int tabIndex, boolean selected);

        /**
         * onCategoryTab
         *
         * @param selected selected
         */
        void onCategoryTab(boolean selected);

        /**
         * onTabDoubleClick
         *
         * @param tabIndex tabIndex
         */
        void onTabDoubleClick(int tabIndex);
    }

    /**
     * Order matters: sizes are computed before inflating, and the tab views must be found before
     * the index tags, empty state backgrounds and click and touch listeners are attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void init(Context context) {
        this.context = context;
        screenWidth = ViewUtils3.getDeviceWidth(getContext());
        // Each tab gets a fifth of the device width, e.g. 1080 px gives 216 px per tab; later
        // artwork heights are scaled from this width.
        itemWidth = screenWidth / 5;
        bigHeight = (int) (screenWidth / 7.5f);
        LogManager.Companion.info("updateHomeRemindLayout", " init  bigHeight change :" + bigHeight);
        superBigHeight = screenWidth / 6;
        LinearLayout.inflate(context, R.layout.navigation_bar, this);
        bottomBackground = this.findViewById(R.id.bottom_background);
        barLayout = this.findViewById(R.id.bar_layout);
        itemLayout = this.findViewById(R.id.item_layout);
        NavigationBarItem homeTab = findViewById(R.id.home_tab);
        NavigationBarItem categoryTab = findViewById(R.id.category_tab);
        NavigationBarItem contentTab = findViewById(R.id.content_tab);
        NavigationBarItem shopcartTab = findViewById(R.id.shopcart_tab);
        NavigationBarItem mineTab = findViewById(R.id.mine_tab);
        buttonUpAnimation = AnimationUtils.loadAnimation(context, R.anim.button_up);

        items = new NavigationBarItem[]{homeTab, categoryTab, contentTab, shopcartTab, mineTab};

        for (int i = 0; i < 5; i++) {
            // The tag holds the tab's position and is only read back for logging in setStaticLog.
            items[i].setTag(i);
            // An empty StateListDrawable gives setSelectorBackground a container to add selected
            // and unselected states to.
            items[i].setBackground(new StateListDrawable());
        }

        homeTab.setOnClickListener(this);
        categoryTab.setOnClickListener(this);
        contentTab.setOnClickListener(this);
        shopcartTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);

        // Each long-press listener gets the tab's dialog icon and label, so the pair passed here
        // must match the tab it is attached to.
        homeTab.setOnTouchListener(new FontLongTouchListener(FontLongTouchListener.FontScaleType.HOME,
                R.drawable.home_icon_dialog_index, getResources().getText(R.string.tab_index).toString()));
        categoryTab.setOnTouchListener(new FontLongTouchListener(FontLongTouchListener.FontScaleType.HOME,
                R.drawable.home_icon_dialog_category, getResources().getText(R.string.tab_category).toString()));
        contentTab.setOnTouchListener(new FontLongTouchListener(FontLongTouchListener.FontScaleType.HOME,
                R.drawable.home_icon_dialog_content, getResources().getText(R.string.tab_content).toString()));
        shopcartTab.setOnTouchListener(new FontLongTouchListener(FontLongTouchListener.FontScaleType.HOME,
                R.drawable.home_icon_dialog_cart, getResources().getText(R.string.shopping_cart).toString()));
        mineTab.setOnTouchListener(new FontLongTouchListener(FontLongTouchListener.FontScaleType.HOME,
                R.drawable.home_icon_dialog_mine, getResources().getText(R.string.service).toString()));
        this.normalColor = this.getResources().getColor(R.color.tab_text_color_narmal);
        this.selectedColor = this.getResources().getColor(R.color.jallevio_default_red);
        LogManager.Companion.info(TAG,
                "textNormalColor = " + this.normalColor + " , selectColor = " + this.selectedColor);
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * Applies a loaded static image to a tab: nomarl true installs it as the unselected
     * background, false as the selected one; the tab height is then scaled from the bitmap, and
     * only the selected case reports the bar's raised height to the listener.
     */
    public void setStaticLog(Context context, NavigationBarItem item, Drawable drawable, boolean nomarl) {
        if (landscape) {
            return;
        }
        LogManager.Companion.info(TAG, "lastIndex " + lastIndex + " index " + item.getTag());
        if (null == drawable) {
            return;
        }
        // Width is re-read here so the height below follows the current device width rather than
        // the value captured in init.
        screenWidth = ViewUtils3.getDeviceWidth(getContext());
        itemWidth = screenWidth / 5;
        try {
            // Any drawable that is not a BitmapDrawable throws here and is caught below, leaving
            // the tab unchanged apart from the log line.
            BitmapDrawable normalDrawable = (BitmapDrawable) drawable;
            if (nomarl) {
                setSelectorBackground(item, null, normalDrawable);
            } else {
                setSelectorBackground(item, normalDrawable, null);
            }
            int bitmapBig = normalDrawable.getBitmap().getHeight();
            int width = normalDrawable.getBitmap().getWidth();
            LogManager.Companion.info(TAG, "Static bitmapBig " + bitmapBig + width);
            // A zero-sized bitmap would divide by zero in the next line, so the resize and
            // listener call are skipped for it.
            if (width != 0 && bitmapBig != 0) {
                // Keeps the image's aspect ratio at the tab width: with itemWidth 216 and a 200 x
                // 100 bitmap, 216 * 100 / 200 = 108 px.
                int viewHeight = itemWidth * bitmapBig / width;
                setItemParams(item, viewHeight, Gravity.BOTTOM);
                LogManager.Companion.info("updateHomeRemindLayout  resizeImage", "viewHeight : " + viewHeight + ";  isNormal :" + nomarl);
                if (listener != null && !nomarl) {
                    LayoutParams outerParams = (LayoutParams) barLayout.getLayoutParams();
                    RelativeLayout.LayoutParams innerParams = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
                    int outerViewHeight = outerParams.height;
                    int innerViewHeight = innerParams.height;
                    LogManager.Companion.info("updateHomeRemindLayout ", "resizeImage  outerViewHeight :" + outerViewHeight + " innerViewHeight :" + innerViewHeight);
                    // The reported value is the bar layout height minus the background height,
                    // i.e. how far the bar rises above its background.
                    listener.onLayoutChanged(outerViewHeight - innerViewHeight, true);

                }
            }
            // A static image replaces any GIF, so the GIF view is hidden but keeps its space.
            item.getTabGifImage().setVisibility(INVISIBLE);
        } catch (Exception e) {
            LogManager.Companion.error(TAG, "resizeImage IOException = ");
        }
    }

    /**
     * Loads a GIF into the tab's GIF view at viewHeight; on success refreshGifUI sizes and shows
     * it, on failure the tab falls back through setLogNew with empty URLs, which ends in
     * setDefaultLog.
     */
    public void setGifLog(final NavigationBarItem item, String url, int viewHeight, final boolean resized) {
        LogManager.Companion.info("updateHomeRemindLayout  refreshGifUI", "addGifSupport viewHeight : " + viewHeight);
        if (null == item) {
            return;
        }
        final ImageView imageView = item.getTabGifImage();
        // A GifDrawable tag means an earlier load already shows a GIF here, so the icon and text
        // are hidden at once instead of waiting for the new load.
        if (imageView.getTag() != null && imageView.getTag() instanceof GifDrawable) {
            item.getTabImage().setVisibility(INVISIBLE);
            item.getTabText().setVisibility(INVISIBLE);
        }
        Glide.with(getContext()).asGif().apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)).load(url).into(new SimpleTarget<GifDrawable>() {
            @Override
            public void onResourceReady(@NonNull GifDrawable gifDrawable, @Nullable Transition<? super GifDrawable> transition) {
                item.getTabImage().setVisibility(INVISIBLE);
                item.getTabText().setVisibility(INVISIBLE);
                LogManager.Companion.info("updateHomeRemindLayout  refreshGifUI", "gifLoadReady  viewHeight: " + viewHeight);
                refreshGifUI(imageView, gifDrawable, item, viewHeight);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                imageView.setVisibility(GONE);
                LogManager.Companion.info("updateHomeRemindLayout  refreshGifUI", "gifLoadFail");
                setLogNew(item, "", "", resized);
            }
        });
    }

    /**
     * Stretches the GIF to exactly viewWidth by viewHeight with an image matrix, independent of
     * its aspect ratio; with non-positive sizes it only starts the animation.
     */
    public void scaleGif(ImageView imageView, Drawable drawable, int viewWidth, int viewHeight) {
        float postScale;
        float postScaleY;
        GifDrawable gifDrawable = (GifDrawable) drawable;
        if (viewWidth > 0 && viewHeight > 0) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            int gifWidth = gifDrawable.getIntrinsicWidth();
            postScale = gifWidth;
            int gifHeight = gifDrawable.getIntrinsicHeight();
            postScaleY = gifHeight;
            LogManager.Companion.info(TAG, "postScale:    " + viewWidth / postScale + "gifWidth:  " + postScale + "viewWidth:    " + viewWidth + " viewHeight " + viewHeight);
            // Scale the GIF to the size of the view.
            Matrix matrix = new Matrix();
            // Separate x and y factors, e.g. a 108 x 54 GIF in a 216 x 144 view scales by 2.0 and
            // about 2.67; the origin pivot keeps the top-left corner fixed.
            matrix.postScale(viewWidth / postScale, viewHeight / postScaleY, 0, 0);
            imageView.setImageMatrix(matrix);
            imageView.setImageDrawable(gifDrawable);
        }
        // Started on every call, so a GIF whose sizes were rejected above still animates in
        // whatever matrix or scale the view already has.
        gifDrawable.start();
    }

    /**
     * Ignored in landscape; a GifDrawable is scaled to the tab width, the tab resized and the
     * raised height reported, any other non-null drawable is set to FIT_XY, and in every
     * non-landscape case the view is made visible.
     */
    public void refreshGifUI(ImageView imageView, Drawable drawable, NavigationBarItem item, int viewHeight) {
        if (landscape) {
            return;
        }
        if (drawable instanceof GifDrawable) {
            // The tag marks the view as showing a GIF; setGifLog reads it on later loads to hide
            // the icon and text early.
            imageView.setTag(drawable);
            if (imageView.getTag() != null && imageView.getTag() instanceof GifDrawable) {
                scaleGif(imageView, drawable, itemWidth, viewHeight);
                setItemParams(item, viewHeight, Gravity.BOTTOM);
                if (listener != null) {
                    LogManager.Companion.info("updateHomeRemindLayout  refreshGifUI", "refreshGifUI viewHeight :" + viewHeight);
                    LayoutParams outerParams = (LayoutParams) barLayout.getLayoutParams();
                    RelativeLayout.LayoutParams innerParams = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
                    int outerViewHeight = outerParams.height;
                    int innerViewHeight = innerParams.height;
                    LogManager.Companion.info("updateHomeRemindLayout ", "refreshGifUI  outerViewHeight :" + outerViewHeight + " innerViewHeight :" + innerViewHeight);
                    listener.onLayoutChanged(outerViewHeight - innerViewHeight, true);
                }
            }
        } else if (drawable != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            LogManager.Companion.info("NavigationBar ", "refreshGifUI result = ");
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Merges new drawables into the tab's StateListDrawable without replacing existing ones: a
     * selected drawable is added only if none exists, otherwise the existing one wins, and the
     * same rule applies to the unselected state.
     */
    public void setSelectorBackground(NavigationBarItem navigationBarItem, Drawable selectDrawable, Drawable normalDrawable) {
        if (null == navigationBarItem) {
            return;
        }
        StateListDrawable stateListDrawable = null;
        // A background that is not a StateListDrawable, such as the null set by setDefaultLog or a
        // color from clearBackgrounds, is replaced by a new empty one.
        if (navigationBarItem.getBackground() instanceof StateListDrawable) {
            stateListDrawable = (StateListDrawable) navigationBarItem.getBackground();
        }
        if (null == stateListDrawable) {
            stateListDrawable = new StateListDrawable();
            navigationBarItem.setBackground(stateListDrawable);
        }
        Drawable normal = navigationBarItem.findStateDrawable(stateListDrawable, false);
        Drawable selected = navigationBarItem.findStateDrawable(stateListDrawable, true);
        if (null == selected && null != selectDrawable) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectDrawable);
            // This flag makes setOnTabSelectedIml hide the icon and text instead of reloading
            // static artwork when this tab is selected.
            navigationBarItem.setHasSelectedBg(true);
        } else {
            selectDrawable = selected;
        }
        if (null == normal && null != normalDrawable) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normalDrawable);
            // Marks the tab as having its own unselected artwork; setOnTabSelectedIml skips
            // restoring artwork for tabs with this flag.
            navigationBarItem.setSelectable(true);
        } else {
            // With no new normal drawable, the existing unselected drawable is added again under
            // the same state.
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, normal);
            normalDrawable = normal;
        }
        navigationBarItem.setBackground(stateListDrawable);
        // The resolved pair, not the arguments, decides visibility, so an earlier background still
        // hides the icons.
        this.updateItemVisibility(navigationBarItem, normalDrawable, selectDrawable);
    }


    /**
     * Builds fresh params each time, so any margins or weights the item had are dropped and the
     * width is always the current itemWidth.
     */
    public void setItemParams(NavigationBarItem bar, int resetHeight, int gravity) {
        LayoutParams params = new LayoutParams(itemWidth, resetHeight);
        params.gravity = gravity;
        bar.setLayoutParams(params);
    }

    /**
     * Chooses the artwork to show: bigLog at bigHeight wins over superBigLog at superBigHeight,
     * and with both empty the tab reverts to its default look; the gravity is set to bottom first
     * so tall artwork grows upward.
     */
    public void setLogNew(NavigationBarItem item, String bigLog, String superBigLog, boolean nomarl) {
        setItemGravity(item, Gravity.BOTTOM);
        if (!TextUtils.isEmpty(bigLog)) {
            LogManager.Companion.info("updateHomeRemindLayout  setLogNew  bigLog", "viewHeight : " + bigHeight);
            setLogByHeight(item, bigLog, bigHeight, nomarl);
        } else if (!TextUtils.isEmpty(superBigLog)) {
            LogManager.Companion.info("updateHomeRemindLayout  setLogNew  supBigLog", "viewHeight : " + superBigHeight);
            setLogByHeight(item, superBigLog, superBigHeight, nomarl);
        } else {
            LogManager.Companion.info("updateHomeRemindLayout  setLogNew  DefaultLog", "");
            setDefaultLog(item);
        }
    }

    public void setItemGravity(NavigationBarItem bar, int gravity) {
        // Items whose params are not LinearLayout params are left unchanged.
        if (bar.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) bar.getLayoutParams();
            params.gravity = gravity;
            bar.setLayoutParams(params);
        }
    }

    public void setLogByHeight(NavigationBarItem item, String url, int viewHeight, boolean resized) {
        // The URL alone decides between the GIF path and the static Glide path; the resized flag
        // travels to setStaticLog as its nomarl argument or to the GIF failure fallback.
        if (ViewUtils3.isGifUrl(url)) {
            LogManager.Companion.info("updateHomeRemindLayout  setLogByHeight GifUI", "viewHeight : " + viewHeight);
            setGifLog(item, url, viewHeight, resized);
        } else {
            LogManager.Companion.info("updateHomeRemindLayout  setLogByHeight StaticUI", "viewHeight : " + viewHeight);
            loadStaticLog(context, item, url, resized);

        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without dispatching consumes the touch, so children never see it while
        // clickable is false.
        return !clickable || super.dispatchTouchEvent(ev);
    }

    public void clearBackgrounds() {
        for (NavigationBarItem item : this.items) {
            item.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows the home tab's normal view in place of its image view; the animation plays only if the
     * flag stored by the previous call was true, and the argument is stored for the next call.
     */
    public void setFirstTabAnimation(boolean homeAnimated) {
        if (items != null && items.length > 0) {
            items[0].getImgV().setVisibility(GONE);
            items[0].getTabNormal().setVisibility(VISIBLE);
            if (this.homeAnimated) {
                items[0].getTabNormal().startAnimation(buttonUpAnimation);
            }
        }
        this.homeAnimated = homeAnimated;
    }

    /**
     * True only if every tab reports its icon image visible.
     */
    public boolean isAllItemsLoaded() {
        for (NavigationBarItem item : this.items) {
            if (!item.isTabImageVisible()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Restores a tab's plain icon and text at bigHeight; with exactly five default entries it is
     * centred and the listener is told the bar is not raised, otherwise it is bottom-aligned and
     * reported as raised.
     */
    public void setDefaultLog(NavigationBarItem item) {
        if (null == item) {
            return;
        }
        screenWidth = ViewUtils3.getDeviceWidth(getContext());
        itemWidth = screenWidth / 5;
        // Recomputed from the current device width, e.g. 1080 px gives 144 px.
        bigHeight = (int) (screenWidth / 7.5f);
        LogManager.Companion.info("updateHomeRemindLayout", "setDefaultLog  bigHeight change :" + bigHeight);
        if (defaultLogs.size() == 5) {
            setItemParams(item, bigHeight, Gravity.CENTER);
            if (listener != null) {
                LayoutParams outerParams = (LayoutParams) barLayout.getLayoutParams();
                RelativeLayout.LayoutParams innerParams = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
                int outerViewHeight = outerParams.height;
                int innerViewHeight = innerParams.height;
                LogManager.Companion.info("updateHomeRemindLayout ", "setDefaultLog 0  outerViewHeight :" + outerViewHeight + " innerViewHeight :" + innerViewHeight);
                listener.onLayoutChanged(outerViewHeight - innerViewHeight, false);

            }
        } else {
            setItemParams(item, bigHeight, Gravity.BOTTOM);
            if (listener != null) {
                LayoutParams outerParams = (LayoutParams) barLayout.getLayoutParams();
                RelativeLayout.LayoutParams innerParams = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
                int outerViewHeight = outerParams.height;
                int innerViewHeight = innerParams.height;
                LogManager.Companion.info("updateHomeRemindLayout ", "setDefaultLog 1  outerViewHeight :" + outerViewHeight + " innerViewHeight :" + innerViewHeight);
                listener.onLayoutChanged(outerViewHeight - innerViewHeight, true);

            }
        }

        item.getTabGifImage().setVisibility(INVISIBLE);
        item.getTabImage().setVisibility(VISIBLE);
        item.getTabText().setVisibility(VISIBLE);
        // Clearing the background drops any state drawables, so the next setSelectorBackground
        // starts with an empty StateListDrawable.
        item.setBackground(null);
    }

    /**
     * Applies one width and a fixed 48 dp height to all five tabs and clears their artwork; each
     * item must already have LinearLayout params or the cast fails.
     */
    public final void setItemWidth(int width) {
        for (int i = 0; i < 5; i++) {
            LayoutParams layoutParams = (LayoutParams) items[i].getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = ViewUtils3.dipToPx(context, 48.0f);
            items[i].setGravity(Gravity.CENTER);
            items[i].setLayoutParams(layoutParams);
            items[i].setBackground(null);
            items[i].getTabImage().setVisibility(View.VISIBLE);
            items[i].getTabText().setVisibility(View.VISIBLE);
        }
    }

    public int screenWidth;

    /**
     * Updates the shopping cart badge count and its content description.
     */
    public void setShopCartNum(int num) {
        // The cart badge text comes first; the content description then carries the count only
        // when it is positive, and a zero or negative count falls back to the plain description.
        items[3].setShopCartNumText(num);
        if (num > 0) {
            items[3].setContentDescription("\u8d2d\u7269\u8f66 \u5171" + num + "\u4ef6\u5546\u54c1");
        } else {
            items[3].setContentDescription("\u8d2d\u7269\u8f66");
        }
    }

    @Override
    public void onClick(View view) {
        onTabClick(view);
    }

    /**
     * Set the index of tab selected.
     *
     * @param tabIndex the Index of tab
     */
    public void setOnTabSelected(int tabIndex) {
        // Out-of-range indexes are ignored, so a bad index leaves selection and lastIndex
        // untouched.
        if (tabIndex < 0 || tabIndex >= items.length) {
            return;
        }
        setOnTabSelectedIml(tabIndex);
    }

    /**
     * Restores the previous tab's own artwork, then marks the new tab selected and loads its
     * selected-state artwork, and finally stores the index in lastIndex for the next call.
     */
    private void setOnTabSelectedIml(int tabIndex) {
        this.selectedIndex = tabIndex;
        // The restore runs only when the previous tab differs, has no unselected artwork installed
        // and has a big or super-big URL.
        if (lastIndex != -1 && lastIndex != tabIndex && !items[lastIndex].isSelectable() && hasLogAt(lastIndex, bigLogs, superBigLogs)) {
            // restore the log of the previously selected tab
            items[lastIndex].getTabImage().setVisibility(View.VISIBLE);
            items[lastIndex].getTabText().setVisibility(View.VISIBLE);
            setLogNew(items[lastIndex], logAt(bigLogs, lastIndex), logAt(superBigLogs, lastIndex), true);
        }

        for (int i = 0; i < items.length; i++) {
            if (tabIndex == i) {
                items[i].setOnSelected(true);
                items[i].setSelected(true);
                boolean isBigBothStatic = false;
                boolean isSuperBothStatic = false;
                // Both flags need the regular and the selected URLs to be non-GIF; any GIF on
                // either side forces a reload below.
                if (bigLogs != null && staticBigLogs != null && ViewUtils3.isNotGifUrl(bigLogs[i])
                        && ViewUtils3.isNotGifUrl(staticBigLogs[i])) {
                    isBigBothStatic = true;
                }
                if (superBigLogs != null && staticSuperBigLogs != null && ViewUtils3.isNotGifUrl(superBigLogs[i])
                        && ViewUtils3.isNotGifUrl(staticSuperBigLogs[i])) {
                    isSuperBothStatic = true;
                }
                LogManager.Companion.info(TAG, "isBigBothStatic " + isBigBothStatic + " isSuperBothStatic " + isSuperBothStatic);
                if (!isBigBothStatic && !isSuperBothStatic) {
                    // gif->gif gif->static static->gif
                    items[i].setHasSelectedBg(false);
                }
                if (!items[i].hasSelectedBg()) {
                    // Loads the selected artwork with nomarl false, so setStaticLog installs it as
                    // the selected-state background.
                    if (hasLogAt(i, staticBigLogs, staticSuperBigLogs)) {
                        setLogNew(items[i], logAt(staticBigLogs, i), logAt(staticSuperBigLogs, i), false);
                    }
                } else {
                    // An existing selected background already draws the tab, so the icon and text
                    // are hidden to avoid drawing twice.
                    if (items[i].getBackground() != null) {
                        items[i].getTabImage().setVisibility(View.INVISIBLE);
                        items[i].getTabText().setVisibility(View.INVISIBLE);
                    } else {
                        LogManager.Companion.info(TAG, "setOnTabSelectedIml index = " + tabIndex);
                    }
                }

                // A tab without unselected artwork but with regular URLs may still need its static
                // artwork installed.
                boolean hasBigSuperStaticLog = !items[i].isSelectable() && hasLogAt(i, bigLogs, superBigLogs);

                // Only non-GIF regular URLs are loaded here; GIF regular artwork is left to other
                // paths.
                if (hasBigSuperStaticLog && !ViewUtils3.isGifUrl(logAt(bigLogs, i)) && !ViewUtils3.isGifUrl(logAt(superBigLogs, i))) {
                    setLogNew(items[i], logAt(bigLogs, i), logAt(superBigLogs, i), true);

                }

            } else {
                items[i].setOnSelected(false);
                items[i].setSelected(false);
            }
        }
        lastIndex = tabIndex;
    }

    /**
     * Returns "" for a null array, an index past the end or a null entry, so callers can pass the
     * result straight to setLogNew.
     */
    private static String logAt(String[] logs, int index) {
        return logs != null && index < logs.length && logs[index] != null ? logs[index] : "";
    }

    /**
     * True when the tab exists and has a non-empty big URL, or when the super-big array has a
     * non-empty entry at the index.
     */
    public final boolean hasLogAt(int index, String[] bigLogs, String[] superBigLogs) {
        return (index < items.length && items[index] != null
                && bigLogs != null && index < bigLogs.length && !TextUtils.isEmpty(bigLogs[index]))
                || (superBigLogs != null && !TextUtils.isEmpty(superBigLogs[index]));
    }

    /**
     * Shows the icon and text only when no background drawable would cover them in the item's
     * current selection state.
     */
    public void updateItemVisibility(NavigationBarItem navigationBarItem, Drawable normalDrawable, Drawable selectDrawable) {
        if (shouldShowIcons(normalDrawable, selectDrawable, navigationBarItem.isSelected())) {
            navigationBarItem.getTabImage().setVisibility(VISIBLE);
            navigationBarItem.getTabText().setVisibility(VISIBLE);
        } else {
            navigationBarItem.getTabImage().setVisibility(INVISIBLE);
            navigationBarItem.getTabText().setVisibility(INVISIBLE);
        }
    }

    public final boolean shouldShowIcons(Drawable normalDrawable, Drawable selectDrawable, boolean isSelected) {
        // Example: an unselected tab with no normal drawable shows icons; a selected tab shows
        // them only if both drawables are null, because the unselected drawable is also drawn
        // while selected.
        return (!isSelected && normalDrawable == null)
                || (isSelected && selectDrawable == null && normalDrawable == null);
    }

    /**
     * Loads a non-GIF image with Glide and passes it to setStaticLog; a failed load only sends an
     * error report with code 300 and the URL, leaving the tab as it was.
     */
    public void loadStaticLog(final Context context, final NavigationBarItem item, final String url, final boolean nomarl) {
        Glide.with(getContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                if (drawable != null) {
                    setStaticLog(context, item, drawable, nomarl);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                new ErrorSendManager().sendSslErrorInfo(getBarContext(NavigationBar.this), 300, url);
            }
        });
    }

    /**
     * Handle tab event.
     *
     * @param v v
     */
    public final void onTabClick(View v) {
        // Each branch passes whether the clicked tab was already selected before updating
        // selectedIndex, so the handlers see the old selection.
        int id = v.getId();
        if (id == R.id.home_tab) {
            handleHomeTab(this.listener, selectedIndex == 0);
            selectedIndex = 0;
        } else if (id == R.id.category_tab) {
            handleCategoryTab(this.listener, 1 == selectedIndex);
            selectedIndex = 1;
        } else if (id == R.id.content_tab) {
            handleContentTab(this.listener, 2 == selectedIndex);
            selectedIndex = 2;
        } else if (id == R.id.shopcart_tab) {
            // The shopping cart tab reuses the content handler, including its double-click
            // detection.
            handleContentTab(this.listener, 3 == selectedIndex);
            selectedIndex = 3;
        } else if (id == R.id.mine_tab) {
            // Clicking mine while it is selected goes through the content handler with false;
            // otherwise an analytics event is sent and no tab-specific callback fires.
            if (selectedIndex == 4) {
                handleContentTab(this.listener, false);
            } else {
                com.jallevio.client.monitor.HiAnalyticsUserCenter hiAnalyticsUserCenter =
                        new com.jallevio.client.monitor.HiAnalyticsUserCenter();
                hiAnalyticsUserCenter.userCenterLoad("1");
                HiAnalyticsControl.reportHiAnalyticsValue(getContext(),
                        "100140001",
                        hiAnalyticsUserCenter);
            }
            selectedIndex = 4;
            // The group list config is queried on every mine click, selected or not.
            UserGroupListManager.getInstance().queryGroupListConfig(this.context);
        } else {
            LogManager.Companion.warn(TAG, "doClick invalidId");
        }
        // Fires for every click, even an unknown id, in which case selectedIndex is unchanged.
        if (this.listener != null) {
            this.listener.onTabChanged(selectedIndex);
        }

    }

    public final void handleHomeTab(TabListener listener, boolean iSSelected) {
        // Example: a previous click at 10,000 ms and this one at 10,300 ms differ by 300, below
        // 500, so it is a double click; the timestamp is updated either way.
        boolean doubleClick = Math.abs(SystemClock.elapsedRealtime() - lastClickTime) < 500;
        lastClickTime = SystemClock.elapsedRealtime();
        if (doubleClick) {
            if (listener != null) {
                // selectedIndex still holds the previously selected tab here because onTabClick
                // updates it afterwards.
                listener.onTabDoubleClick(selectedIndex);
            }
        } else if (listener != null) {
            listener.onHomeTab(iSSelected);
        }
    }

    /**
     * Only an already-selected category tab notifies the listener; a first click just reports
     * analytics, and lastClickTime is not touched, so category clicks never count toward a double
     * click.
     */
    public final void handleCategoryTab(TabListener listener, boolean iSSelected) {
        if (listener != null) {
            if (iSSelected) {
                listener.onCategoryTab(iSSelected);
            } else {
                com.jallevio.client.monitor.HiAnalytcsCategory hiAnalytcsCategory = new HiAnalytcsCategory();
                hiAnalytcsCategory.setHiAnalytcs("1");
                HiAnalyticsControl.reportHiAnalyticsValue(getContext(),
                        "100100001",
                        hiAnalytcsCategory);
            }
        }
    }


    /**
     * Same 500 ms double-click rule as the home tab, sharing lastClickTime; a single click passes
     * the previous selectedIndex and whether the tab was already selected.
     */
    public final void handleContentTab(TabListener listener, boolean iSSelected) {
        boolean doubleClick = Math.abs(SystemClock.elapsedRealtime() - lastClickTime) < 500;
        lastClickTime = SystemClock.elapsedRealtime();
        if (doubleClick) {
            if (listener != null) {
                listener.onTabDoubleClick(selectedIndex);
            }
        } else if (listener != null) {
            listener.onContentTab(selectedIndex, iSSelected);
        }
    }

    /**
     * With enabled tabs, each one is reset to default artwork, and setDefaultLog then reports the
     * height; without them the listener is told directly that the bar is not raised.
     */
    public void resizeImages() {
        if (!BaseUtils.isListEmpty(enableLogs)) {
            for (EnableLog model : enableLogs) {
                this.setLogNew(model.enableTab, "", "", true);
            }
        } else if (listener != null) {
            LayoutParams outerParams = (LayoutParams) barLayout.getLayoutParams();
            RelativeLayout.LayoutParams innerParams = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
            int outerViewHeight = outerParams.height;
            int innerViewHeight = innerParams.height;
            LogManager.Companion.info("updateHomeRemindLayout ", "resizeImage  outerViewHeight :" + outerViewHeight + " innerViewHeight :" + innerViewHeight);
            listener.onLayoutChanged(outerViewHeight - innerViewHeight, false);

        }
    }

    /**
     * Static accessor used from the Glide callback to reach the bar's context.
     */
    public static Context getBarContext(NavigationBar navigationBar) {
        return navigationBar.context;
    }

    /**
     * Shows or hides the whole bar.
     */
    public void setNavigationVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setClick(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * A special device gets the fold layout whatever the landscape flag says; otherwise landscape
     * uses margined widths, and portrait spreads the window width over tabCount tabs and
     * recomputes the artwork heights.
     */
    public void refreshLandscape(boolean landscape) {
        LogManager.Companion.info(TAG, "refresh refreshLandscape config");
        this.landscape = landscape;
        int windowWidth;
        // Full-screen gesture mode measures the window rather than the screen, since the two
        // widths can differ.
        if (ViewUtils3.isFullScreenGesture(context)) {
            windowWidth = BaseUtils.getWindowWidth(context);
        } else {
            windowWidth = BaseUtils.getScreenWidth();
        }
        if (ViewUtils3.isSpecialDevice(getContext())) {
            layoutFoldScreen(windowWidth);
        } else if (landscape) {
            layoutLandscape(windowWidth);
        } else {
            // Example: a 1080 px window gives 216 px tabs, bigHeight 144 and superBigHeight 180.
            itemWidth = windowWidth / tabCount;
            for (int i = 0; i < 5; i++) {
                if (items[i].getLayoutParams() instanceof LayoutParams) {
                    LayoutParams layoutParams = (LayoutParams) items[i].getLayoutParams();
                    layoutParams.width = itemWidth;
                    items[i].setGravity(Gravity.CENTER);
                    items[i].setLayoutParams(layoutParams);
                }
            }
            bigHeight = (int) (windowWidth / 7.5f);

            LogManager.Companion.info("updateHomeRemindLayout", "refreshLandscape bigHeight change :" + bigHeight);
            superBigHeight = windowWidth / 6;
            LogManager.Companion.info(TAG, "refreshLandscape dealLog default");
            // Portrait drops any side padding left by a landscape or fold layout.
            itemLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets a 48 dp background and 49 dp bar, resets tab artwork, then fits the five tabs between
     * 140 dp side paddings.
     */
    public final void layoutLandscape(final int windowWidth) {
        if (bottomBackground.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams builder = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
            builder.height = ViewUtils3.dipToPx(context, 48.0f);
            bottomBackground.setLayoutParams(builder);
        }
        LogManager.Companion.info("updateHomeRemindLayout", "update whiteBg  height "
                + " refreshLandscape isLandscape:" + ViewUtils3.dipToPx(context, 48.0f));
        if (barLayout.getLayoutParams() instanceof LayoutParams) {
            LayoutParams barParams = (LayoutParams) barLayout.getLayoutParams();
            barParams.height = ViewUtils3.dipToPx(context, 49.0f);
            barLayout.setLayoutParams(barParams);
        }
        LogManager.Companion.info("updateHomeRemindLayout", "update barLayout  height "
                + " refreshLandscape isLandscape:" + ViewUtils3.dipToPx(context, 49.0f));
        resizeImages();
        int padding = 140;
        // Example at a density of 2: a 2560 px window gives (2560 - 2 * 280) / 5 = 400 px, 200 dp
        // per tab, so the paddings stay.
        int childWidth = (windowWidth - ViewUtils3.dipToPx(context, 140) * 2) / tabCount;
        int adaptSize = ViewUtils3.px2dp(context, childWidth);
        // If the margined width is too narrow by ViewUtils3.px2dp, the margins are dropped and
        // each tab takes a fifth of the window.
        if (adaptSize < 48) {
            childWidth = windowWidth / tabCount;
            padding = 0;
        }
        setItemWidth(childWidth);
        itemLayout.setPadding(ViewUtils3.dipToPx(context, (float) padding), 0, ViewUtils3.dipToPx(context, (float) padding), 0);
        LogManager.Companion.info(TAG, "平板横不再展示V图标");
    }

    /**
     * Same sizing as landscape but with 62 dp paddings that are applied only on tablets; the
     * params are cast without checks, so the views must have RelativeLayout and LinearLayout
     * params.
     */
    public final void layoutFoldScreen(int windowWidth) {
        RelativeLayout.LayoutParams builder = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
        builder.height = ViewUtils3.dipToPx(context, 48.0f);
        bottomBackground.setLayoutParams(builder);
        LogManager.Companion.info("updateHomeRemindLayout", "update whiteBg  height "
                + " refreshLandscape isFxScreen:" + ViewUtils3.dipToPx(context, 48.0f));
        LayoutParams barParams = (LayoutParams) barLayout.getLayoutParams();
        barParams.height = ViewUtils3.dipToPx(context, 49.0f);
        barLayout.setLayoutParams(barParams);
        LogManager.Companion.info("updateHomeRemindLayout", "update barLayout  height "
                + " refreshLandscape isFxScreen:" + ViewUtils3.dipToPx(context, 49.0f));
        int padding = 62;
        int childWidth = (windowWidth - ViewUtils3.dipToPx(context, 62) * 2) / tabCount;
        int adaptSize = ViewUtils3.px2dp(context, childWidth);
        // Example at a density of 2: a 1000 px window gives (1000 - 248) / 5 = 150 px, 75 dp, so
        // the margins stay; below 48 dp each tab falls back to a fifth of the window.
        if (adaptSize < 48) {
            childWidth = windowWidth / tabCount;
            padding = 0;
        }
        setItemWidth(childWidth);
        if (UIViewUtils.isTablet(getContext())) {
            itemLayout.setPadding(ViewUtils3.dipToPx(context, (float) padding), 0, ViewUtils3.dipToPx(context, (float) padding), 0);
        } else {
            itemLayout.setPadding(0, 0, 0, 0);
        }
        LogManager.Companion.info(TAG, "\u6298\u53e0\u5c4f\u4e0d\u518d\u5c55\u793aV\u56fe\u6807");
    }
}
