/*
 * Shows a publish time and an address row with a location icon, inflated from a layout by
 * initViews in every constructor. setTimeAndAddress hides the whole view when both strings are
 * empty. Otherwise it applies a colour and icon by type, fills or hides each row, hides the
 * address outside the zh_CN locale and caps text sizes under large font. Text and icon sizes
 * follow FontUtils font scaling.
 */
package com.jallevio.client.framework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.framework.R;

import com.jallevio.client.common.utils.LanguageUtils;
import com.jallevio.client.framework.utils2.FontUtils;

/**
 * 日期/地址通用View
 */
public class CreateTimeAndAddressView extends LinearLayout {

    public TextView createTimeView;

    public LinearLayout addressLayout;

    public TextView addressView;

    public ImageView locationFlagView;

    public CreateTimeAndAddressView(Context context) {
        super(context);
        initViews();
    }

    private void setCreateAddress(String createAddress) {
        // An empty address hides the row and clears its old text through clearAddress.
        if (TextUtils.isEmpty(createAddress)) {
            clearAddress();
            return;
        }
        if (addressLayout != null) {
            addressLayout.setVisibility(VISIBLE);
        }
        if (addressView != null) {
            addressView.setText(createAddress);
        }
    }

    private void setCreateTime(String createTime) {
        // An empty time hides only the time text; the address row is handled on its own.
        if (TextUtils.isEmpty(createTime)) {
            createTimeView.setVisibility(GONE);
            return;
        }
        if (createTimeView != null) {
            createTimeView.setText(createTime);
            createTimeView.setVisibility(VISIBLE);
        }
    }

    private void setStyle(int type) {
        // Types 1 and 3 share one icon with different colours. Any other value, including 0, uses
        // the white-sixty colour with the flag icon.
        switch (type) {
            case 1:
                applyColorAndIcon(getContext().getResources().getColor(R.color.color_c13), R.drawable.icon_location_tw);
                break;
            case 3:
                applyColorAndIcon(getContext().getResources().getColor(R.color.color_time_and_address),
                    R.drawable.icon_location_tw);
                break;
            default:
                applyColorAndIcon(getContext().getResources().getColor(R.color.white_sixty),
                    R.drawable.icon_location_flag);
                break;
        }
    }

    public final void initViews() {
        // Every child lookup below depends on this inflated layout, so it must run before any
        // setter touches the fields.
        inflate(getContext(), R.layout.view_create_time_addr, this);
        createTimeView = findViewById(R.id.tv_publish_time);
        FontUtils.setTextSizeScaled(createTimeView, 10.0F);
        addressLayout = findViewById(R.id.ll_publish_addr);
        locationFlagView = findViewById(R.id.iv_location_flag);
        // Deferred through post so it runs after construction, scaling the icon size set by the
        // inflated layout.
        locationFlagView.post(new Runnable() {
            @Override
            public void run() {
                scaleIconToScreen(getContext(), locationFlagView);
            }
        });
        addressView = findViewById(R.id.tv_publish_addr);
        FontUtils.setTextSizeScaled(addressView, 10.0F);
    }

    public CreateTimeAndAddressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CreateTimeAndAddressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void hideAddressIfNotChinese() {
        // Runs after setCreateAddress, so it overrides the visible state that call set.
        if (!"zh_CN".equalsIgnoreCase(LanguageUtils.getLocaleTag())) {
            addressLayout.setVisibility(GONE);
        }
    }

    /**
     * Multiplies the icon's layout width and height by the font scale and rounds them, e.g. 12 ×
     * 1.3 = 15.6 → 16. Each call multiplies the current values again.
     */
    public final void scaleIconToScreen(Context context, ImageView iconView) {
        if (context == null || iconView == null) {
            return;
        }

        float fontScale = FontUtils.getFontScale();
        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        lp.width = Math.round(lp.width * fontScale);
        lp.height = Math.round(lp.height * fontScale);
        iconView.setLayoutParams(lp);
    }

    public final void clearAddress() {
        if (addressLayout != null) {
            addressLayout.setVisibility(GONE);
        }

        if (addressView != null) {
            addressView.setText("");
        }
    }

    public void setTimeAndAddress(String createTime, String createAddress, int type) {
        // Order matters: style first, then both texts, then the locale check so it can hide the
        // address, and size capping last.
        if (TextUtils.isEmpty(createTime) && TextUtils.isEmpty(createAddress)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setStyle(type);
        setCreateTime(createTime);
        setCreateAddress(createAddress);
        hideAddressIfNotChinese();
        adjustTextSizes();
    }

    public final void adjustTextSizes() {
        // Only acts under large font; otherwise the scaled sizes from initViews stay.
        if (FontUtils.isLargeFont()) {
            createTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getCappedTextSize(10));
            addressView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getCappedTextSize(10));
        }
    }

    public final void applyColorAndIcon(int color, int iconRes) {
        // Does nothing unless all three child views were found in the layout.
        if (createTimeView == null || locationFlagView == null || addressView == null) {
            return;
        }
        createTimeView.setTextColor(color);
        locationFlagView.setImageResource(iconRes);
        addressView.setTextColor(color);
    }
}
