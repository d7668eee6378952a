/*
 * Implements a five-tab bottom navigation bar that sends taps to a listener, tells taps from
 * double taps by timing, and decorates each tab with remote images. setBigLogoNew fills four
 * five-slot URL arrays (normal and selected, each as big and sup) and sorts the tabs into default,
 * GIF and static groups in analysisLog. dealLog then sends each URL through setLogNew: a GIF goes
 * into the tab's GIF view, and a static image is loaded with Glide into the tab's
 * StateListDrawable background. setOnTabSelected swaps the images using the hasPutUrl flags that
 * createStateListDrawable sets. refreshLandscape switches to a fixed-height centred layout, and
 * while clicks are disabled dispatchTouchEvent swallows every touch.
 */
package com.jallevio.client.view;

import com.bumptech.glide.Glide;
import com.android.logmaker.LogMaker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.ActionBarBigLogo;
import com.jallevio.client.R;
import com.jallevio.client.base.entities.EnableLog;
import com.jallevio.client.category.analytcs.HiAnalytcsCategory;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.monitor.HiAnalyticsUserCenter;

import java.util.ArrayList;

import com.jallevio.client.monitor.HiAnalyticsControl;
import common.GifLoader;
import common.ImageTarget;
import common.ImageTransition;
import common.ListUtils;
import com.jallevio.client.view.RefreshHost;
import com.jallevio.client.view.ScreenUtil;

import org.xutils.common.Callback;
import org.xutils.image.GifDrawable;

/**
 * 底部导航条
 */
public class NavigationBar extends LinearLayout implements View.OnClickListener {
    /**
     * Tab chosen by the previous setOnTabSelected call; -1 until the first call, so the first
     * selection has no earlier tab to restore.
     */
    int lastIndex = -1;
    /**
     * Compared in doClick before it is overwritten, which is how a tap on the current tab is told
     * apart from a switch.
     */
    int currentIndex = 0;
    private final String className = getClass().getName();
    private NavigationBarItem[] tabs;
    private Animation buttonUpAnimation;
    /**
     * After initArray each URL array has five entries in the same order as tabs; an entry may be
     * null or empty.
     */
    private String[] bigUrls;
    private String[] supUrls;
    private String[] bigSelectedUrls;
    private String[] supSelectedUrls;
    private View bottomBackground;
    private View barLayout;
    private View itemLayout;
    private boolean vShown;
    private TabClickListener clickListener;
    private int textNormalColor;
    private int textSelectedColor;
    private int descriptionColor;
    /**
     * itemWidth is a fifth of the screen width, bigHeight is width/7.5 and supHeight is width/6;
     * for a 1080 px screen that gives 216, 144 and 180.
     */
    private int screenWidth, itemWidth, bigHeight, supHeight;
    private Context context;
    /**
     * Both double-tap checks share this field, so a home tap and a cart tap less than 500 ms apart
     * also count as a double tap.
     */
    private long lastClickTime = 0;
    /**
     * When false, dispatchTouchEvent consumes all touches, so no tab receives a click.
     */
    private boolean clickEnabled = true;
    /**
     * The three groups are created again on each setBigLogoNew call and filled by analysisLog.
     */
    private ArrayList<EnableLog> normalLogs;
    private ArrayList<EnableLog> defaultLogs;
    private ArrayList<EnableLog> gifLogs;
    /**
     * Set by refreshLandscape; while true, resizeImage and refreshGifUI return early, so image
     * loads that finish late leave the landscape layout alone.
     */
    boolean isLandscape;

    /**
     * Only this constructor calls init; the other two delegate to it.
     */
    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LogMaker.info("NavigationBar","NavigationBar");
        init(context);
    }

    public NavigationBar(Context context) {
        this(context, null, 0);
        LogMaker.info("NavigationBar","NavigationBar");
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        LogMaker.info("NavigationBar","NavigationBar");
    }

    /**
     * Loads the URL with Glide in the background and passes a successful drawable to resizeImage;
     * a failed load reports the URL through ErrorSendManager and leaves the tab unchanged.
     */
    public void loadBackPic(final Context context, final NavigationBarItem target, final String url, final boolean isSelected) {
        LogMaker.info("NavigationBar","loadBackPic");
        LogMaker.info(className, "loadBackPic url:" + url);
        Glide.with(getContext()).load(url).into(new ImageTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                setDrawable(resource, transition);
            }

            public void setDrawable(@NonNull Drawable drawable, @Nullable ImageTransition<? super Drawable> transition) {
                if (drawable != null) {
                    resizeImage(context, target, drawable, isSelected);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                new ErrorSendManager(NavigationBar.this.context).sendSslErrorInfo(NavigationBar.this.context, 300, url);
            }
        });
    }

    /**
     * Puts the loaded bitmap into the tab's state list and sizes the tab to the bitmap's aspect
     * ratio at full item width, so the image is never cropped sideways.
     */
    protected void resizeImage(Context context, NavigationBarItem target, Drawable drawable, boolean isSelected) {
        LogMaker.info("NavigationBar","resizeImage");
        if (isLandscape) {
            return;
        }
        LogMaker.info(className, "lastIndex " + lastIndex + " index " + target.getTag());
        if (drawable == null) {
            return;
        }

        try {
            // A drawable that is not a BitmapDrawable throws here, and the catch below logs it, so
            // the tab keeps its earlier look.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A true flag fills the deselected slot and a false flag the selected slot; dealLog
            // passes true for normal URLs and false for selected ones.
            if (isSelected) {
                createStateListDrawable(target, null, bitmapDrawable);
            } else {
                createStateListDrawable(target, bitmapDrawable, null);
            }
            int tmpbigHeight = bitmapDrawable.getBitmap().getHeight();
            int bigWidth = bitmapDrawable.getBitmap().getWidth();
            LogMaker.info(className, "Static bitmapBig " + tmpbigHeight + bigWidth);
            // Guards against dividing by zero. The multiply comes before the divide to keep
            // integer precision: with itemWidth 216 and a 300x200 bitmap, 216*200/300 = 144.
            if (0 != bigWidth && 0 != tmpbigHeight) {
                tmpbigHeight = itemWidth * tmpbigHeight / bigWidth;
                setLayoutParamsHeight(target, tmpbigHeight, Gravity.BOTTOM);
                LogMaker.info(className, "Static tmpbigHeight last " + tmpbigHeight);
            }
            // Hides the GIF view so the static background becomes the visible image.
            target.getTabGifImage().setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            LogMaker.error(className, "resizeImage IOException = " + e.toString());
        }

    }

    /**
     * Works out the sizes, inflates the layout and collects the five tabs in a fixed order. That
     * order is shared by the tags, the URL arrays and the indices passed to the listener.
     */
    private void init(Context context) {
        LogMaker.info("NavigationBar","init");
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        itemWidth = screenWidth / 5;
        bigHeight = (int) (screenWidth / 7.5f);
        supHeight = screenWidth / 6;
        inflate(context, R.layout.navigation_bar, this);
        bottomBackground = findViewById(R.id.bottom_background);
        barLayout = findViewById(R.id.bar_layout);
        itemLayout = findViewById(R.id.item_layout);
        NavigationBarItem tabHome =  findViewById(R.id.home_tab);
        NavigationBarItem tabCategory =  findViewById(R.id.category_tab);
        NavigationBarItem tabContent =  findViewById(R.id.content_tab);
        NavigationBarItem tabShopCart =  findViewById(R.id.shopcart_tab);
        NavigationBarItem tabMine =  findViewById(R.id.mine_tab);
        buttonUpAnimation = AnimationUtils.loadAnimation(context, R.anim.button_up);
        tabs = new NavigationBarItem[] {
                tabHome, tabCategory, tabContent, tabShopCart, tabMine
        };
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTag(i);
            // Each tab starts with an empty StateListDrawable, which createStateListDrawable then
            // reuses instead of replacing.
            tabs[i].setBackground(new StateListDrawable());
        }
        tabHome.setOnClickListener(this);
        tabCategory.setOnClickListener(this);
        tabContent.setOnClickListener(this);
        tabShopCart.setOnClickListener(this);
        tabMine.setOnClickListener(this);
        textNormalColor = getResources().getColor(R.color.tab_text_color_narmal);
        descriptionColor = getResources().getColor(R.color.other_goods_description_color);
        textSelectedColor = getResources().getColor(R.color.jallevio_default_red);
        LogMaker.info(className, "textNormalColor = " + textNormalColor + " , selectColor = " + textSelectedColor);
    }

    /**
     * Runs the tab's own handler while currentIndex still holds the old tab, then stores the new
     * index. After that, onTabChanged fires whenever a listener is set. The category tab has no
     * double-tap check. The mine tab records an analytics event on its first selection and only
     * calls a click callback when it is already current.
     */
    private void doClick(View v) {
        LogMaker.info("NavigationBar","doClick");
        switch (v.getId()) {
            case R.id.home_tab:
                singleOrDoubleClick(clickListener, currentIndex == 0);
                currentIndex = 0;
                break;
            case R.id.category_tab:
                categoryFragmentClick(clickListener, currentIndex == 1);
                currentIndex = 1;
                break;
            case R.id.content_tab:
                checkDoubleClick(clickListener, currentIndex == 2);
                currentIndex = 2;
                break;
            case R.id.shopcart_tab:
                checkDoubleClick(clickListener, currentIndex == 3);
                currentIndex = 3;
                break;
            case R.id.mine_tab:
                if (currentIndex == 4) {
                    checkDoubleClick(clickListener, false);
                } else {
                    HiAnalyticsUserCenter hiAnalyticsUserCenter = new HiAnalyticsUserCenter();
                    hiAnalyticsUserCenter.setSource("1");
                    HiAnalyticsControl.onEvent(getContext(), "100140001", hiAnalyticsUserCenter);
                }
                currentIndex = 4;
                break;
            default:
                break;
        }
        if (null != clickListener) {
            clickListener.onTabChanged(currentIndex);
        }
    }

    /** 首页单击或双击处理 */
    private void singleOrDoubleClick(TabClickListener listener, boolean isReselect) {
        LogMaker.info("NavigationBar","singleOrDoubleClick");
        // elapsedRealtime cannot be moved by wall-clock changes. Taps at 10000 and 10300 ms are
        // 300 apart and count as a double tap; a third tap at 10900 is 600 apart and counts as a
        // single tap.
        boolean isDouble = Math.abs(SystemClock.elapsedRealtime() - lastClickTime) < 500;
        lastClickTime = SystemClock.elapsedRealtime();
        if (isDouble) {
            if (null != listener) {
                // currentIndex has not been updated yet, so the listener gets the index from
                // before this tap.
                listener.onTabDoubleClick(currentIndex);
            }
        } else {
            if (null != listener) {
                // A single home tap passes only the reselect flag and no index.
                listener.onSingleClick(isReselect);
            }
        }
    }

    /** 检查是否双击事件，并调用不同的Listerner. */
    private void checkDoubleClick(TabClickListener listener, boolean isReselect) {
        LogMaker.info("NavigationBar","checkDoubleClick");
        boolean isDouble = Math.abs(SystemClock.elapsedRealtime() - lastClickTime) < 500;
        lastClickTime = SystemClock.elapsedRealtime();
        if (isDouble) {
            if (null != listener) {
                listener.onTabDoubleClick(currentIndex);
            }
        } else {
            if (null != listener) {
                listener.onTabClick(currentIndex, isReselect);
            }
        }
    }

    /** 判断分类导航 */
    private void categoryFragmentClick(TabClickListener listener, boolean isReselect) {
        LogMaker.info("NavigationBar","categoryFragemtClick");
        if (null != listener) {
            if (isReselect) {
                listener.onCategoryReselected(isReselect);
            } else {
                HiAnalytcsCategory category = new HiAnalytcsCategory();
                category.setLoadState("1");
                HiAnalyticsControl.onEvent(getContext(), "100100001", category);
            }
        }
    }

    public void setOnNavigationBarClickListener(TabClickListener listener) {
        LogMaker.info("NavigationBar","initOnNavigationBarClicklistener");
        clickListener = listener;
    }

    /**
     * True when the tab exists and its big URL is non-empty, or when the sup array is present and
     * its entry at i is non-empty.
     */
    private boolean isUrlFair(int i, String[] bigUrls, String[] supUrls) {
        LogMaker.info("NavigationBar","isUrlFair");
        return (i < tabs.length && null != tabs[i] && null != bigUrls && i < bigUrls.length && !TextUtils.isEmpty(bigUrls[i])) || (null != supUrls && !TextUtils.isEmpty(supUrls[i]));
    }

    /**
     * The previous tab's normal image is reloaded only when its state list has no normal entry.
     * The new tab is marked selected so its StateListDrawable shows the selected state. Its
     * selected and normal images are loaded only if they are still missing.
     */
    public void setOnTabSelected(int index) {
        LogMaker.info("NavigationBar","setOnTabSelected");
        currentIndex = index;
        //上一个选中的菜单恢复未选中状态的图片
        if (lastIndex != -1 && lastIndex != index && !tabs[lastIndex].isHasPutUrlNormal() && isUrlFair(lastIndex, bigUrls, supUrls)) {
            tabs[lastIndex].getTabImage().setVisibility(View.VISIBLE);
            tabs[lastIndex].getTabText().setVisibility(View.VISIBLE);
            setLogNew(tabs[lastIndex], bigUrls[lastIndex], supUrls[lastIndex], true);
        }
        for (int i = 0; i < tabs.length; i++) {
            if (index == i) {
                tabs[i].setOnSelected(true);
                tabs[i].setSelected(true);
                // Only when both images of a pair are static can a cached state-list entry be
                // reused. Otherwise, such as with a GIF selected image, the flag is cleared below
                // and the image is reloaded on every selection.
                boolean isBigBothStatic = (null != bigUrls) && (null != bigSelectedUrls)
                        && (ScreenUtil.isStaticUrl(bigUrls[i])) &&
                        (ScreenUtil.isStaticUrl(bigSelectedUrls[i]));//都是静态图,大图
                boolean isSuperBothStatic = (null != supUrls) && (null != supSelectedUrls)
                        && (ScreenUtil.isStaticUrl(supUrls[i])) &&
                        (ScreenUtil.isStaticUrl(supSelectedUrls[i]));//都是静态图，印花
                LogMaker.info(className, "isBigBothStatic " + isBigBothStatic + " isSuperBothStatic " + isSuperBothStatic);
                if (!isBigBothStatic && !isSuperBothStatic) {
                    tabs[i].setHasPutUrlSelected(false);
                }
                if (!tabs[i].isHasPutUrlSelected()) {
                    if (isUrlFair(i, bigSelectedUrls, supSelectedUrls)) {
                        setLogNew(tabs[i], bigSelectedUrls[i], supSelectedUrls[i], false);
                    }
                } else {
                    // The selected image is already in the background, so hiding the icon and text
                    // lets that image show.
                    if (null != tabs[i].getBackground()) {
                        tabs[i].getTabImage().setVisibility(View.INVISIBLE);
                        tabs[i].getTabText().setVisibility(View.INVISIBLE);
                    }
                }
                // GIF normal images are skipped because they live in the GIF view, not in the
                // state list.
                if (!tabs[i].isHasPutUrlNormal() && isUrlFair(i, bigUrls, supUrls) && !ScreenUtil.isGifUrl(bigUrls[i]) && !ScreenUtil.isGifUrl(supUrls[i])) {
                    setLogNew(tabs[i], bigUrls[i], supUrls[i], true);
                }
            } else {
                tabs[i].setOnSelected(false);
                tabs[i].setSelected(false);
            }
        }
        lastIndex = index;
    }

    @Override
    public void onClick(View v) {
        LogMaker.info("NavigationBar","onClick");
        doClick(v);
    }

    public void updateShopCartNum(int num) {
        LogMaker.info("NavigationBar","updateShopCartNum");
        LogMaker.error(className, "updateShopCartNum for shopcart" + num);
        // Index 3 is the shopcart tab in the order set by init.
        tabs[3].setShopCartNumText(num);
    }

    /**
     * A non-null logo gives a new five-slot array in tab order. A null logo keeps the earlier
     * array, or gives five nulls if there is none, so a partial update leaves the other URLs in
     * place.
     */
    private String[] initArray(String[] originalArray, ActionBarBigLogo logo) {
        LogMaker.info("NavigationBar","initArray");
        String[] array = originalArray;
        if (logo != null) {
            array = new String[]{logo.obtainIndex(), logo.obtainCategory(), logo.obtainFind(), logo.obtainCart(), logo.obtainMine()};
        }
        if (array == null) {
            array = new String[5];
        }
        return array;
    }

    /**
     * Creates and fills the three log groups that dealGif, dealLog and setDefaultLog read, so it
     * must run before they are used. It then starts every image load.
     */
    public void setBigLogoNew(ActionBarBigLogo bigbarlogo, ActionBarBigLogo supbarlogo, ActionBarBigLogo selectPic, ActionBarBigLogo supSelectPic) {
        LogMaker.info("NavigationBar","setBigLogoNew");
        bigUrls = initArray(bigUrls, bigbarlogo);
        supUrls = initArray(supUrls, supbarlogo);
        bigSelectedUrls = initArray(bigSelectedUrls, selectPic);
        supSelectedUrls = initArray(supSelectedUrls, supSelectPic);
        normalLogs = new ArrayList<>();
        defaultLogs = new ArrayList<>();
        gifLogs = new ArrayList<>();
        analysisLog();
        dealLog();
        LogMaker.info(className, "refreshLandscape dealLog setBigLogoNew");
    }

    /**
     * Reuses the tab's StateListDrawable or attaches a new one. A new selected image is added only
     * into an empty slot and sets hasPutUrlSelected; the deselected slot is treated the same way
     * with hasPutUrlNormal. Finally, the icon and text are shown only when no image will appear
     * for the tab's current state. For example, an unselected tab that receives a deselected
     * bitmap hides its icon and text.
     */
    public void createStateListDrawable(NavigationBarItem target, Drawable selected, Drawable deselected) {
        LogMaker.info("NavigationBar","createStateListDrawable");
        if (null == target) {
            return;
        }
        StateListDrawable stateListDrawable = null;
        if (target.getBackground() instanceof StateListDrawable) {
            stateListDrawable = (StateListDrawable) target.getBackground();
        }
        if (null == stateListDrawable) {
            stateListDrawable = new StateListDrawable();
            target.setBackground(stateListDrawable);
        }
        Drawable tmpDeselected = target.obtainStateDrawable(stateListDrawable, false);
        Drawable tmpSelected = target.obtainStateDrawable(stateListDrawable, true);
        if (tmpSelected == null && selected != null) {
            // state_selected matches once the view is setSelected(true); the negated attribute
            // matches when it is not.
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
            target.setHasPutUrlSelected(true);
        } else {
            selected = tmpSelected;
        }
        if (tmpDeselected == null && deselected != null) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, deselected);
            target.setHasPutUrlNormal(true);
        } else {
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, tmpDeselected);
            deselected = tmpDeselected;
        }
        target.setBackground(stateListDrawable);
        boolean isSelect = target.isSelected();
        // The icon and text stay visible for an unselected tab with no normal image, or for a
        // selected tab with neither image; in every other case the background image takes over.
        if ((!isSelect && deselected == null) || (isSelect && selected == null && deselected == null)) {
            target.getTabImage().setVisibility(View.VISIBLE);
            target.getTabText().setVisibility(View.VISIBLE);
        } else {
            target.getTabImage().setVisibility(View.INVISIBLE);
            target.getTabText().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Walks the tabs in parallel with the URL arrays. Both normal URLs empty goes to default; else
     * any GIF URL goes to gif, even if the other URL is static; else the tab goes to normal.
     */
    protected void analysisLog() {
        LogMaker.info("NavigationBar","analysisLog");
        for (int i = 0; i < bigUrls.length; i++) {
            LogMaker.info(className, "tabUrl " + bigUrls[i] + " supUrl " + supUrls[i]);
            LogMaker.info(className, "tabUrlSelected " + bigSelectedUrls[i] + " supUrlSelected " + supSelectedUrls[i]);
            if (TextUtils.isEmpty(bigUrls[i]) && TextUtils.isEmpty(supUrls[i])) {
                defaultLogs.add(new EnableLog(tabs[i]));
            } else if (ScreenUtil.isGifUrl(bigUrls[i]) || ScreenUtil.isGifUrl(supUrls[i])) {
                gifLogs.add(new EnableLog(bigUrls[i], supUrls[i], bigSelectedUrls[i], supSelectedUrls[i], tabs[i]));
            } else {
                normalLogs.add(new EnableLog(bigUrls[i], supUrls[i], bigSelectedUrls[i], supSelectedUrls[i], tabs[i]));
            }
        }
    }

    /**
     * 将GIF菜单恢复为默认图标
     */
    public void dealGif() {
        LogMaker.info("NavigationBar","dealGif");
        if (!ListUtils.isEmpty(gifLogs)) {
            for (EnableLog log : gifLogs) {
                setLogNew(log.enableTab, "", "", true);
            }
        }
    }

    /**
     * Static tabs load the selected image into its slot and then the normal one. GIF tabs load
     * only their normal URL, and default tabs get the built-in icon. Heights are then recomputed:
     * the bar gets the taller supHeight and the background strip the shorter bigHeight.
     */
    public void dealLog() {
        LogMaker.info("NavigationBar","dealLog");
        if (!ListUtils.isEmpty(normalLogs)) {
            for (EnableLog log : normalLogs) {
                setLogNew(log.enableTab, log.bigSelectedUrl, log.supSelectedUrl, false);
                setLogNew(log.enableTab, log.bigUrl, log.supUrl, true);
            }
        }
        if (!ListUtils.isEmpty(gifLogs)) {
            for (EnableLog log : gifLogs) {
                setLogNew(log.enableTab, log.bigUrl, log.supUrl, true);
            }
        }
        if (!ListUtils.isEmpty(defaultLogs)) {
            for (EnableLog log : defaultLogs) {
                setLogNew(log.enableTab, "", "", true);
            }
        }
        //初始化高度
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        bigHeight = (int) (screenWidth / 7.5f);
        supHeight = screenWidth / 6;
        LogMaker.info(className,"Static supHeight init " + supHeight + "Static bigHeight init " + bigHeight);
        if (null != barLayout) {
            // The cast assumes the bar sits inside a LinearLayout, and the cast below assumes the
            // background sits inside a RelativeLayout.
            LayoutParams layoutParams = (LayoutParams) barLayout.getLayoutParams();
            layoutParams.height = supHeight;
            barLayout.setLayoutParams(layoutParams);
        }
        if (null != bottomBackground) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
            layoutParams1.height = bigHeight;
            bottomBackground.setLayoutParams(layoutParams1);
        }
    }

    /**
     * 加载GIF图片
     *
     * @param target
     */
    protected void addGifSupport(final NavigationBarItem target, String url, final int height, final boolean isSelected) {
        LogMaker.info("NavigationBar","addGifSupport");
        if (null == target) {
            return;
        }
        final ImageView imageView = target.getTabGifImage();
        GifLoader.load(imageView, url, null, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                refreshGifUI(imageView, result, target, height);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (null != ex) {
                    LogMaker.error(className, "addGifSupport onError e = " + ex);
                }
                imageView.setVisibility(View.GONE);
                setLogNew(target, "", "", isSelected);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogMaker.error(className, "addGifSupport onCancelled e = " + cex);
            }

            @Override
            public void onFinished() {
                LogMaker.error(className, "addGifSupport onFinished e = ");
            }
        });
    }

    /**
     * A GifDrawable is stored in the view's tag, scaled to itemWidth by the given height, and sets
     * the tab height. Other drawables only get FIT_XY. In either case the icon and text end up
     * hidden and the GIF view visible.
     */
    protected void refreshGifUI(ImageView imageView, Drawable result, NavigationBarItem target, int height) {
        LogMaker.info("NavigationBar","refreshGifUI");
        if (isLandscape) {
            return;
        }
        if (result != null && result instanceof GifDrawable) {
            imageView.setTag(result);
            if (imageView.getTag() != null && imageView.getTag() instanceof GifDrawable) {
                setGifView(imageView, result, itemWidth, height);
                setLayoutParamsHeight(target, height, Gravity.BOTTOM);
                target.getTabImage().setVisibility(View.VISIBLE);
                target.getTabText().setVisibility(View.VISIBLE);
            }
        } else if (null != result) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        target.getTabImage().setVisibility(View.INVISIBLE);
        target.getTabText().setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Scales x and y separately to fill width by height exactly, without keeping the aspect ratio.
     * A 100x50 GIF in a 216x180 slot scales 2.16 across and 3.6 down. The animation starts even
     * when no scaling is done.
     */
    protected void setGifView(ImageView imageView, Drawable result, int width, int height) {
        LogMaker.info("NavigationBar","setGifView");
        GifDrawable gifDrawable = (GifDrawable) result;
        if (width > 0 && height > 0) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            float gifWidth = gifDrawable.getIntrinsicWidth();
            float gifHeight = gifDrawable.getIntrinsicHeight();
            float postScaleX = width / gifWidth;
            float postScaleY = height / gifHeight;
            LogMaker.info(className, "postScale:    " + postScaleX + "gifWidth:  " + gifWidth + "viewWidth:    " + width + " viewHeight " + height);
            // 将widht按照比例缩放
            Matrix matrix = new Matrix();
            //[x 0 0]
            //[0 y 0]
            //[0 0 1]
            matrix.postScale(postScaleX, postScaleY, 0, 0);
            imageView.setImageMatrix(matrix);
        }
        gifDrawable.start();
    }

    /****
     * 判断大图，gif, 印花 oritentation
     * @param target
     * @param iconUrl
     * @param supUrl
     */
    protected void setLogNew(NavigationBarItem target, String iconUrl, String supUrl, boolean isSelected) {
        LogMaker.info("NavigationBar","setLogNew");
        setLayoutParamsGravity(target, Gravity.BOTTOM);
        //大图
        if (!TextUtils.isEmpty(iconUrl)) {
            setLogByHeight(target, iconUrl, bigHeight, isSelected);
        } else if (!TextUtils.isEmpty(supUrl)) {
            setLogByHeight(target, supUrl, supHeight, isSelected);
        } else {
            setDefaultLog(target);
        }
    }

    /**
     * GIFs take the fixed height passed in. Static images ignore it, because resizeImage works the
     * height out from the bitmap's aspect ratio.
     */
    protected void setLogByHeight(NavigationBarItem target, String iconUrl, int height, boolean isSelected) {
        LogMaker.info("NavigationBar","setLogByHeight");
        if (ScreenUtil.isGifUrl(iconUrl)) {
            addGifSupport(target, iconUrl, height, isSelected);
        } else {
            loadBackPic(context, target, iconUrl, isSelected);
        }
    }

    /**
     * Centres the tab when all five tabs are default and bottom-aligns it otherwise, to match
     * image tabs. Clearing the background drops any state-list images, so a later
     * createStateListDrawable starts with a fresh list.
     */
    protected void setDefaultLog(NavigationBarItem target) {
        LogMaker.info("NavigationBar","setDefaultLog");
        if (null != target) {
            screenWidth = ScreenUtil.getScreenWidth(getContext());
            itemWidth = screenWidth / 5;
            bigHeight = (int) (screenWidth / 7.5f);
            if (defaultLogs.size() == 5) {
                setLayoutParamsHeight(target, bigHeight, Gravity.CENTER);
            } else {
                setLayoutParamsHeight(target, bigHeight, Gravity.BOTTOM);
            }

            target.getTabGifImage().setVisibility(View.INVISIBLE);
            target.getTabImage().setVisibility(View.VISIBLE);
            target.getTabText().setVisibility(View.VISIBLE);
            target.setBackground(null);
        }
    }

    /**
     * Builds new params each time, so the width always comes back to itemWidth; the parameter
     * hides the bigHeight field.
     */
    protected void setLayoutParamsHeight(NavigationBarItem target, int bigHeight, int gravity) {
        LogMaker.info("NavigationBar","setLayoutParamsHeight");
        LayoutParams layoutParams = new LayoutParams(itemWidth, bigHeight);
        layoutParams.gravity = gravity;
        target.setLayoutParams(layoutParams);
    }

    /**
     * Swaps the home tab between its normal layout and the V image. The animation plays only when
     * the shown state actually changes, which vShown tracks between calls.
     */
    public void setVisibleV(boolean isShown) {
        LogMaker.info("NavigationBar","showV");
        if (null != tabs && tabs.length > 0) {
            if (isShown) {
                tabs[0].getNormalLayout().setVisibility(View.GONE);
                tabs[0].getTabVImage().setVisibility(View.VISIBLE);
                if (!vShown) {
                    tabs[0].getTabVImage().startAnimation(buttonUpAnimation);
                }
            } else {
                tabs[0].getTabVImage().setVisibility(View.GONE);
                tabs[0].getNormalLayout().setVisibility(View.VISIBLE);
                if (vShown) {
                    tabs[0].getNormalLayout().startAnimation(buttonUpAnimation);
                }
            }
        }
        vShown = isShown;
    }

    protected void setLayoutParamsGravity(NavigationBarItem target, int gravity) {
        LogMaker.info("NavigationBar","setLayoutParamsHeight");
        LayoutParams layoutParams = (LayoutParams) target.getLayoutParams();
        layoutParams.gravity = gravity;
        target.setLayoutParams(layoutParams);
    }

    /**
     * Returns true only when every tab reports isSelectedVisible and stops at the first tab that
     * does not.
     */
    public boolean isAllItemsSelected() {
        LogMaker.info("NavigationBar","showSelected");
        boolean selected = true;
        for (NavigationBarItem tab : tabs) {
            if (!tab.isSelectedVisible()) {
                selected = false;
                break;
            }
        }
        return selected;
    }

    /**
     * Replaces every tab's background with a transparent colour, dropping any state-list images;
     * the tabs' hasPutUrl flags are left as they are.
     */
    public void clearBackground() {
        LogMaker.info("NavigationBar","clearBackground");
        for (NavigationBarItem tab : tabs) {
            tab.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Picks one of three layouts: a tablet in any orientation gets 62 dp side padding, a phone in
     * landscape gets 140 dp padding with GIF tabs reset first, and portrait only recomputes sizes.
     * For a tablet 2000 px wide with 62 dp = 124 px, each tab is (2000-248)/5 = 350 px wide.
     */
    public void refreshLandscape(boolean isLandscape) {
        LogMaker.info("NavigationBar","refreshLandscape");
        LogMaker.info(className, "refresh refreshLandscape config");
        this.isLandscape = isLandscape;
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        int widthPixels = metric.widthPixels;
        if (ScreenUtil.isPad(getContext())) {
            int tabWidth = (widthPixels - ScreenUtil.dpToPx(context, 62) * 2) / 5;
            for (int i = 0; i < 5; i++) {
                LayoutParams params = (LayoutParams) tabs[i].getLayoutParams();
                params.width = tabWidth;
                params.height = ScreenUtil.dpToPx(context, 48);
                tabs[i].setGravity(Gravity.CENTER);
                tabs[i].setLayoutParams(params);
                tabs[i].setBackground(null);
                tabs[i].getTabImage().setVisibility(View.VISIBLE);
                tabs[i].getTabText().setVisibility(View.VISIBLE);
            }
            itemLayout.setPadding(ScreenUtil.dpToPx(context, 62), 0, ScreenUtil.dpToPx(context, 62), 0);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
            layoutParams1.height = ScreenUtil.dpToPx(context, 48);
            bottomBackground.setLayoutParams(layoutParams1);

            LayoutParams params = (LayoutParams) barLayout.getLayoutParams();
            params.height = ScreenUtil.dpToPx(context, 49);
            barLayout.setLayoutParams(params);
            // The hosting context must implement RefreshHost, or this cast throws.
            if (((RefreshHost) context).needShowV()) {
                tabs[0].getNormalLayout().setVisibility(GONE);
                tabs[0].getTabVImage().setVisibility(View.VISIBLE);
            }
        } else if (isLandscape) {
            dealGif();
            // 70*2 gives 140 dp on each side; with 140 dp = 280 px on a 2340 px screen, each tab
            // is (2340-560)/5 = 356 px wide.
            int tabWidth = (widthPixels - ScreenUtil.dpToPx(context, 70 * 2) * 2) / 5;
            for (int i = 0; i < 5; i++) {
                LayoutParams params = (LayoutParams) tabs[i].getLayoutParams();
                params.width = tabWidth;
                params.height = ScreenUtil.dpToPx(context, 48);
                tabs[i].setGravity(Gravity.CENTER);
                tabs[i].setLayoutParams(params);
                tabs[i].setBackground(null);
                tabs[i].getTabImage().setVisibility(View.VISIBLE);
                tabs[i].getTabText().setVisibility(View.VISIBLE);
            }
            itemLayout.setPadding(ScreenUtil.dpToPx(context, 70 * 2), 0, ScreenUtil.dpToPx(context, 70 * 2), 0);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bottomBackground.getLayoutParams();
            layoutParams1.height = ScreenUtil.dpToPx(context, 48);
            bottomBackground.setLayoutParams(layoutParams1);

            LayoutParams params = (LayoutParams) barLayout.getLayoutParams();
            params.height = ScreenUtil.dpToPx(context, 49);
            barLayout.setLayoutParams(params);
            if (((RefreshHost) context).needShowV()) {
                tabs[0].getNormalLayout().setVisibility(GONE);
                tabs[0].getTabVImage().setVisibility(View.VISIBLE);
            }
        } else {
            // In portrait only the size fields are updated from the display width; tab params and
            // images are not rebuilt here.
            itemWidth = (widthPixels) / 5;
            bigHeight = (int) (widthPixels / 7.5f);
            supHeight = (widthPixels / 6);
            LogMaker.info(className, "refreshLandscape dealLog default");
            itemLayout.setPadding(0, 0, 0, 0);
        }
    }

    public void setClick(boolean isClick) {
        LogMaker.info("NavigationBar","setClick");
        clickEnabled = isClick;
    }

    /**
     * Returning true without calling super consumes the event, so no child view receives it while
     * clicks are disabled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogMaker.info("NavigationBar","dispatchTouchEvent");
        if (!clickEnabled) {
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * For each tap, doClick calls at most one tab-specific callback and then onTabChanged; a first
     * selection of the category or mine tab calls only onTabChanged.
     */
    public interface TabClickListener {
        void onTabChanged(int index);
        void onSingleClick(boolean isSelect);
        void onTabDoubleClick(int index);
        void onTabClick(int index, boolean isSelect);
        void onCategoryReselected(boolean isReselect);
    }

}
