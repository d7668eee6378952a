/*
 * Horizontal row of text buttons that setMode rebuilds into one of four layouts, with taps routed
 * by onClick to an OnBtnClickListener. Button ids are generated once per instance and reused on
 * every rebuild, so onClick tells buttons apart by id alone. The constructors end in
 * setMode(MODE_NORMAL), so a fresh layout already shows two buttons before any caller picks a
 * mode.
 */
package com.jallevio.client.upgrade.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jallevio.client.upgrade.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ViewUtils3;

/**
 * 功 能 描 述：升级弹窗底部按钮布局
 */

public class UpgradeButtonLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Field initializers run after super() and before the constructor body, so these ids exist
     * when the constructor calls setMode. Each instance gets its own three ids.
     */
    public final int laterButtonId = View.generateViewId();
    public final int upgradeButtonId = View.generateViewId();
    public final int exitButtonId = View.generateViewId();

    /**
     * May stay null; onClick then ignores every tap.
     */
    public OnBtnClickListener listener;

    /**
     * With SOURCE retention, the annotation only lets tools check setMode arguments. At run time
     * any int is accepted, and unknown values fall to the default branch.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        /**
         * 普通升级模式，“稍后” “更新”两个按钮
         */
        int MODE_NORMAL = 1;

        /**
         * 强制升级模式，“退出” “更新”两个按钮
         */
        int MODE_MUST = 2;

        /**
         * 强制升级模式下，只显示“更新”一个按钮
         */
        int MODE_MUST_BTN_ONE = 3;

        /**
         * 路由升级模式，“退出” “更新”两个按钮
         */
        int MODE_ROUTE = 4;
    }

    public interface OnBtnClickListener {
        void onLater();

        void onUpgrade();

        void onExit();
    }

    public UpgradeButtonLayout(Context context) {
        this(context, null);
    }

    public UpgradeButtonLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeButtonLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setMode(Mode.MODE_NORMAL);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and rebuilds the children on each call. NORMAL and ROUTE share one layout with the
     * later-button id on the left and differ only in that button's label, so in ROUTE mode the
     * left button still reports onLater, not onExit. Any other value leaves the row empty.
     */
    public void setMode(@Mode int mode) {
        removeAllViews();
        switch (mode) {
            case Mode.MODE_NORMAL:
            case Mode.MODE_ROUTE:
                addView(createButton(getContext(), laterButtonId, mode == Mode.MODE_NORMAL ? R.string.upgrade_dialog_button_text_later : R.string.update_dialog_txt_exit));
                addView(createDivider(getContext()));
                addView(createButton(getContext(), upgradeButtonId, R.string.upgrade_dialog_button_text_upgrade));
                break;
            case Mode.MODE_MUST:
                addView(createButton(getContext(), exitButtonId, R.string.upgrade_dialog_button_text_exit));
                addView(createDivider(getContext()));
                addView(createButton(getContext(), upgradeButtonId, R.string.upgrade_dialog_button_text_upgrade));
                break;
            case Mode.MODE_MUST_BTN_ONE:
                addView(createButton(getContext(), upgradeButtonId, R.string.upgrade_dialog_button_text_upgrade));
                break;
            default:
        }

        // findViewById returns null for ids the chosen mode did not create, such as exitButtonId
        // in NORMAL mode, which is why each lookup is checked before wiring clicks.
        TextView tvCancel = findViewById(laterButtonId);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }

        TextView tvExit = findViewById(exitButtonId);
        if (tvExit != null) {
            tvExit.setOnClickListener(this);
        }

        TextView tvUpgrade = findViewById(upgradeButtonId);
        if (tvUpgrade != null) {
            tvUpgrade.setOnClickListener(this);
        }

    }


    /**
     * The 0 width with weight 1 makes the row share its width equally among the buttons, so two
     * buttons each take half of what the divider leaves.
     */
    public View createButton(Context context, int id, @StringRes int stringId) {
        int padding = ViewUtils3.dipToPx(context, 9.0F);
        TextView button = new TextView(context);
        // 添加ID
        button.setId(id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // 权重设置为1，实现等分
        params.weight = 1;
        button.setGravity(Gravity.CENTER);
        // 设置padding
        button.setPadding(0, padding, 0, padding);
        // 设置布局参数
        button.setLayoutParams(params);
        //设置字体大小
        button.setTextSize(14);
        // 设置字体颜色
        button.setTextColor(getResources().getColor(R.color.color_upgrade_blue));
        button.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // Upper-cases the displayed text without changing the string resource.
        button.setAllCaps(true);
        button.setText(stringId);
        return button;
    }

    /**
     * Vertical separator sized from ViewUtils3.dipToPx(1.0F) wide, spanning the row height less
     * the top and bottom margins. It gets a fresh generated id each time because nothing looks it
     * up.
     */
    public View createDivider(Context context) {
        View view = new View(context);
        // 添加ID
        view.setId(View.generateViewId());
        // 设置布局参数（宽高）
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils3.dipToPx(context, 1.0F), ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置上间距
        params.topMargin = ViewUtils3.dipToPx(context, 8.0F);
        // 设置下间距
        params.bottomMargin = ViewUtils3.dipToPx(context, 8.0F);
        view.setLayoutParams(params);
        // 设置背景颜色
        view.setBackgroundResource(R.color.color_c16);
        return view;
    }


    @Override
    public void onClick(View view) {
        // Compares against the per-instance generated ids rather than resource ids; a view with
        // any other id does nothing.
        int id = view.getId();
        if (id == laterButtonId) {
            if (listener != null) {
                listener.onLater();
            }
        } else if (id == upgradeButtonId) {
            if (listener != null) {
                listener.onUpgrade();
            }
        } else if (id == exitButtonId) {
            if (listener != null) {
                listener.onExit();
            }
        }
    }
}
