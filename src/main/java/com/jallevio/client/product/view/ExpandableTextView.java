/*
 * Shows text collapsed to two lines, with an arrow and spacer views that toggle full expansion;
 * these are hidden when the text fits in two lines. The full line count is measured once per
 * caller key in a global-layout pass with unlimited lines. It is cached and reused on later binds,
 * so a recycled view collapses without measuring again. When a url is given, the text itself opens
 * it, optionally through ProductDetailActivity's interception. Both opening a link and expanding
 * are reported as analytics events carrying productId and skuCode.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.os.Build;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.HiAnalyticsProductNew;
import com.jallevio.client.product.fragment.ProductDetailActivity;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import unnamed.PageUtils;
import unnamed.UrlUtils;

public class ExpandableTextView extends RelativeLayout {
    private TextView textView;
    private Space topSpace, bottomSpace;
    private ImageView arrowButton;

    // 1代表收缩 2代表展开，默认是收缩的
    private int expandState = 1;
    private View.OnClickListener linkListener, toggleListener;
    /**
     * Line counts keyed by the caller's key; entries stay until clearLineCounts, so new text under
     * the same key reuses the old count.
     */
    private ArrayMap<String, Integer> lineCounts = new ArrayMap<>();
    /**
     * The pending measurement listener, kept so that a new bind can detach it before it writes
     * with a stale key and url.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private String text, productId, skuCode;
    private Context context;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void updateToggleVisibility(int linesNum) {
        // Two lines or fewer is exactly what the collapsed state shows, so no toggle is needed;
        // for example, 3 lines shows the arrow.
        int visibility = linesNum <= 2 ? GONE : VISIBLE;
        arrowButton.setVisibility(visibility);
        bottomSpace.setVisibility(visibility);
        topSpace.setVisibility(visibility);
    }

    private void initView(Context context) {
        Logger2.INSTANCE.info("ExpandableTextView", "init+this=" + this);
        this.context = context;
        inflate(context, R.layout.expandable_textview_layout, this);
        arrowButton = (ImageView) findViewById(R.id.expandable_img_btn);
        textView = (TextView) findViewById(R.id.expandable_txt);
        topSpace = (Space) findViewById(R.id.expandable_space_top);
        bottomSpace = (Space) findViewById(R.id.expandable_space_bottom);
        // Switches between the two-line collapse and unlimited lines; the analytics event fires
        // only when expanding.
        toggleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandState == 2) {
                    textView.setMaxLines(2);
                    expandState = 1;
                    textView.requestLayout();
                    arrowButton.setImageResource(R.drawable.prom_arrow_down);
                } else if (expandState == 1) {
                    textView.setMaxLines(Integer.MAX_VALUE);
                    expandState = 2;
                    textView.requestLayout();
                    arrowButton.setImageResource(R.drawable.prom_arrow_up);
                    // 点击向下箭头上报
                    HiAnalyticsControl.onEvent(context, "100021602",
                        new HiAnalyticsProductNew(productId, skuCode));
                }
            }
        };
        linkListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String url;
                // The url comes from the text view's tag, which setClickListener sets; a tag that
                // is not a String gives an empty url.
                if (v.getTag() instanceof String) {
                    url = (String) v.getTag();
                } else {
                    url = "";
                }
                // If the activity's interceptLinkClick returns true, it has taken the callback and
                // opening is left to it; otherwise the link opens at once.
                if (context instanceof ProductDetailActivity
                        && ((ProductDetailActivity) context)
                        .interceptLinkClick(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openLink(url);
                            }
                        })) {
                    return;
                } else {
                    openLink(url);
                }
            }
        };

        arrowButton.setOnClickListener(toggleListener);
        topSpace.setOnClickListener(toggleListener);
        bottomSpace.setOnClickListener(toggleListener);
    }

    private void openLink(String url) {
        if (UrlUtils.isWebUrl(url)) {
            PageUtils.startActivityByPrdUrlDefault(context, url);
        } else {
            PageUtils.startActivityByPrdUrlDefault(context, url);
        }

        // 链接点击上报
        HiAnalyticsProductNew hiAnalyticsProductNew = new HiAnalyticsProductNew(productId, skuCode,
                text, url);
        HiAnalyticsControl.onEvent(context, "100021601", hiAnalyticsProductNew);
    }

    private void setClickListener(String url) {
        // Depends on updateToggleVisibility running first, because without a url the text toggles
        // only when the arrow is visible, that is, when the text has more than two lines.
        if (null != url) {
            textView.setTag(url);
            textView.setOnClickListener(linkListener);
        } else {
            textView.setOnClickListener(null);
            if (arrowButton.getVisibility() != VISIBLE) {
                return;
            }
            textView.setOnClickListener(toggleListener);
        }
    }

    public void clearLineCounts() {
        if (lineCounts != null) {
            lineCounts.clear();
        }
    }

    public void setExpandableText(CharSequence textStr, final String url, final String key, String productId, int bottomMargin) {
        Logger2.INSTANCE.info("ExpandableTextView", "setText:marginBottom=" + bottomMargin);
        // textStr must not be null, since toString is called on it.
        this.text = textStr.toString();
        this.productId = productId;
        // A zero margin leaves the margins from any earlier bind in place.
        if (0 != bottomMargin) {
            if (textView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                params.bottomMargin = bottomMargin;
                textView.setLayoutParams(params);
            }

            if (bottomSpace.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams spaceParams = (LayoutParams) bottomSpace.getLayoutParams();
                spaceParams.height = bottomMargin;
                bottomSpace.setLayoutParams(spaceParams);
            }
        }
        textView.setText(textStr);
        // Each bind starts collapsed, whatever state the previous content was in.
        expandState = 1;
        arrowButton.setImageResource(R.drawable.prom_arrow_down);
        // Detaches a measurement still pending from an earlier bind, so it cannot cache its count
        // under the old key or attach the old url.
        if (layoutListener != null) {
            textView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            layoutListener = null;
        }
        Integer maxLine = lineCounts.get(key);
        Logger2.INSTANCE.info("ExpandableTextView", "setText lineCount = " + maxLine);
        if (maxLine == null) {
            // Lines are unlimited during measurement so that getLineCount reports the full count,
            // not the two-line cap.
            textView.setMaxLines(Integer.MAX_VALUE);

            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int lineCount = textView.getLineCount();
                    Logger2.INSTANCE.info("ExpandableTextView", "onGlobalLayout lineCount = " + lineCount);
                    // A count of zero means the text is not laid out yet, so the listener stays
                    // attached and waits for a later pass.
                    if (lineCount > 0) {
                        lineCounts.put(key, lineCount);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        textView.setMaxLines(2);

                        updateToggleVisibility(lineCount);
                        setClickListener(url);
                    }
                }
            };
            textView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            textView.setMaxLines(2);
            updateToggleVisibility(maxLine);
            setClickListener(url);
        }
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        textView.setMovementMethod(movementMethod);
    }

    /**
     * skuCode is only sent with the analytics events for expanding and link clicks.
     */
    public void setmSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
