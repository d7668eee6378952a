/*
 * Pager tab title that shows either text or a remote image and colours its text by selection. The
 * inflated layout supplies both the title text and the icon view, and setShowText picks which one
 * is visible. onSelected and onDeselected swap between selectedColor and normalColor, while the
 * enter and leave progress callbacks do nothing, so the colour changes in one step. Content bounds
 * are the view's own bounds in its parent, padding included.
 */
package com.jallevio.client.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.cache.ImageUtils;

public class SimplePagerTitleView extends RelativeLayout implements MeasurablePagerTitleView {
    /**
     * Both colours start at 0, which as an ARGB int is fully transparent, so set them before any
     * selection callback fires.
     */
    protected int selectedColor;
    protected int normalColor;
    protected TextView titleText;
    protected ImageView iconView;
    private int titleMargin;

    public SimplePagerTitleView(final Context context) {
        super(context, null);
        View.inflate(context, R.layout.index_table_item, this);
        titleText = (TextView) findViewById(R.id.index_title);
        iconView = (ImageView) findViewById(R.id.index_img);
        int maxPadding = UIUtils.dpToPx(context, 15);
        applyPadding(maxPadding);
    }

    public SimplePagerTitleView(final Context context, final int titleMargin) {
        super(context);
        this.titleMargin = titleMargin;
        View.inflate(context, R.layout.index_table_item, this);
        titleText = (TextView) findViewById(R.id.index_title);
        iconView = (ImageView) findViewById(R.id.index_img);

        // A nonzero margin drops the built-in 15 dp side padding; zero keeps it, matching the
        // one-argument constructor.
        if (titleMargin != 0) {
            applyPadding(0);
        } else {
            int maxPadding = UIUtils.dpToPx(context, 15);
            applyPadding(maxPadding);
        }
    }

    /**
     * Centres the children, uses i as both the left and right padding, and limits the title to one
     * line ending in an ellipsis.
     */
    private void applyPadding(final int i) {
        setGravity(Gravity.CENTER);
        setPadding(i, 0, i, 0);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(final int index, final int totalCount) {
        titleText.setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(final int index, final int totalCount) {
        titleText.setTextColor(normalColor);
    }

    @Override
    public void onLeave(final int index, final int totalCount, final float leavePercent, final
    boolean leftToRight) {

    }

    @Override
    public void onEnter(final int index, final int totalCount, final float enterPercent, final
    boolean leftToRight) {

    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(final int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(final int normalColor) {
        this.normalColor = normalColor;
    }

    public void setText(final String text) {
        titleText.setText(text);
    }

    public void setTextSize(final float textSize) {
        // The size is applied in dip units rather than sp, so it does not follow the user's font
        // scale.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    /**
     * GONE removes the hidden view from layout, so the visible one is centred on its own.
     */
    public void setShowText(final boolean isText) {
        if (isText) {
            titleText.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
        } else {
            titleText.setVisibility(GONE);
            iconView.setVisibility(VISIBLE);
        }
    }

    public void loadImage(final String url) {
        ImageUtils.bindImage(iconView, url, false);
    }
}
