/*
 * Horizontal label-and-value row. Both strings come from XML attributes when the view is created,
 * and afterwards only the value text can change, through setDescText.
 */
package com.jallevio.client.upgrade.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.upgrade.R;

import unnamed.ViewUtils3;

public class UpgradeInfoItemView extends LinearLayout {
    /**
     * Read once from the attributes. It is null when the attribute is absent, and the TextView
     * then shows empty text.
     */
    public final String labelText;
    public final String descText;
    public TextView descView;

    public UpgradeInfoItemView(Context context) {
        this(context, null);
    }

    public UpgradeInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UpgradeInfoItemView);
        labelText = typedArray.getString(R.styleable.UpgradeInfoItemView_labelText);
        descText = typedArray.getString(R.styleable.UpgradeInfoItemView_descText);
        // The strings are already copied into fields, so the TypedArray can be recycled before the
        // views are built.
        typedArray.recycle();
        initViews(context);
    }

    /**
     * Builds two TextViews at text size 14 in the same colour. The value view is kept in descView
     * and placed to the right of the label with a left margin from ViewUtils3.dipToPx(16.0F).
     */
    public final void initViews(Context context) {
        setOrientation(HORIZONTAL);
        TextView labelView = new TextView(context);
        labelView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelView.setText(labelText);
        labelView.setTextSize(14);
        labelView.setTextColor(context.getResources().getColor(R.color.color_c11));

        descView = new TextView(context);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = ViewUtils3.dipToPx(context, 16.0F);
        descView.setLayoutParams(params);
        descView.setText(descText);
        descView.setTextSize(14);
        descView.setTextColor(context.getResources().getColor(R.color.color_c11));
        addView(labelView);
        addView(descView);
    }

    /**
     * Replaces only the displayed text; the descText field keeps the attribute value.
     */
    public void setDescText(String desc) {
        if (descView != null) {
            descView.setText(desc);
        }
    }
}
