/*
 * A tab strip container: it inflates tab_view_layout into itself, finds a ScrollView and a
 * MagicIndicator there, and reads text size, colours, title margin and flags from XML attributes.
 * pageChangeListener forwards every ViewPager callback (scroll state, scroll offset, selection) to
 * the MagicIndicator, so a ViewPager must register it for the indicator to follow page changes.
 * The navigator field is only read here, by the handler and getNavigator, and stays null until
 * other code assigns it. The listener setters and option setters only store their values.
 */
package com.jallevio.client.framework.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.view.CommonNavigator;
import com.jallevio.client.framework.view.base.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ViewUtils3;

/**
 * TabView
 */
public class TabView extends LinearLayout {

    /**
     * Starts empty and is not filled anywhere in this class.
     */
    public List<String> titles = new ArrayList<>();

    public Context context;

    /**
     * Holds a dp value converted from the text_size attribute, or whatever setTextSize stored
     * without any conversion.
     */
    public float textSize;

    /**
     * Both colours are 0 (fully transparent) when their attributes are absent.
     */
    public int normalColor;

    public int selectedColor;

    public boolean bigPadding;

    public boolean selectedBold;

    public boolean showAnimator;

    public TabClickListener tabClickListener;

    public ItemClickListener itemClickListener;

    public ProxyItemClickListener proxyItemClickListener;

    public ViewPager.OnPageChangeListener pageChangeListener;

    public CommonNavigator navigator;

    public boolean autoScroll = true;

    public ScrollView scrollView;

    /**
     * Raw value from getLayoutDimension: a pixel size, -1 or -2 for match_parent or wrap_content,
     * and 0 when the attribute is absent.
     */
    public int titleMargin;

    public MagicIndicator magicIndicator;

    /**
     * Handler() binds to the looper of the thread that builds the view, so TabView must be created
     * on a looper thread. msg.what is passed to navigator.moveTitleLine, and messages that arrive before a
     * navigator is set are dropped.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (navigator != null) {
                navigator.moveTitleLine(msg.what);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * @param context context
     */
    public TabView(final Context context) {
        // Null attributes make every read in the main constructor fall back to its default: text
        // size 0, colours 0, flags false.
        this(context, null);
    }

    /**
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public TabView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The attributes are read before initView runs, and the array is recycled once all of them
        // have been read.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        // The pixel dimension is truncated to int before it goes to CommonUtils2.pxToDp. The value
        // is 0 when the attribute is absent.
        textSize = CommonUtils2.pxToDp(context, (int) t.getDimension(R.styleable.TabView_text_size, 0));
        normalColor = t.getColor(R.styleable.TabView_text_nomarl_color, 0);
        selectedColor = t.getColor(R.styleable.TabView_text_selected_color, 0);
        titleMargin = t.getLayoutDimension(R.styleable.TabView_title_margin, 0);
        bigPadding = t.getBoolean(R.styleable.TabView_big_padding, false);
        selectedBold = t.getBoolean(R.styleable.TabView_text_selected_style, false);
        t.recycle();
        initView();
    }

    /**
     * @param context context
     * @param attrs   attrs
     */
    public TabView(final Context context, final AttributeSet attrs) {
        // 0 means no default style attribute, so only the XML attributes and theme apply.
        this(context, attrs, 0);
    }

    /**
     * getTitleMargin
     *
     * @return int
     */
    public int getTitleMargin() {
        return titleMargin;
    }

    /**
     * initView
     */
    public final void initView() {
        // Inflated with this view as the attached parent, so the ids below are found among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.tab_view_layout, this);
        scrollView = (ScrollView) ViewUtils3.findViewSafe(this, R.id.scrooll_tab);
        magicIndicator = (MagicIndicator) ViewUtils3.findViewSafe(this, R.id.magic_indicator);

        // This only creates the listener; a ViewPager must add it through addOnPageChangeListener,
        // or the indicator never moves.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {
                magicIndicator.dispatchPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset,
                final int positionOffsetPixels) {
                magicIndicator.dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(final int position) {
                magicIndicator.dispatchPageSelected(position);
            }
        };
    }

    /**
     * setItemClickListener
     *
     * @param itemClickListener itemClickListener
     */
    public void setItemClickListener(final ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * setProxyItemClickListener
     *
     * @param proxyItemClickListener proxyItemClickListener
     */
    public void setProxyItemClickListener(final ProxyItemClickListener proxyItemClickListener) {
        this.proxyItemClickListener = proxyItemClickListener;
    }

    /**
     * setShowAnimator
     *
     * @param showAnimator showAnimator
     */
    public void setShowAnimator(final boolean showAnimator) {
        this.showAnimator = showAnimator;
    }

    /**
     * setTabClickListener
     *
     * @param tabClickListener tabClickListener
     */
    public void setTabClickListener(final TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * setTextSize
     *
     * @param textSize textSize
     */
    public void setTextSize(final float textSize) {
        this.textSize = textSize;
    }

    /**
     * Static accessors expose the navigator and indicator, which can be null: the navigator until
     * it is assigned, the indicator if the layout lookup found nothing.
     */
    public static CommonNavigator getNavigator(final TabView tabView) {
        return tabView.navigator;
    }

    public static MagicIndicator getIndicator(final TabView tabView) {
        return tabView.magicIndicator;
    }

    /**
     * ItemClickListener
     */
    public interface ItemClickListener {

    }

    /**
     * ProxyItemClickListener
     */
    public interface ProxyItemClickListener {

    }

    /**
     * TabClickListener
     */
    public interface TabClickListener {

    }
}
