/*
 * Font size preview screen. A seek bar selects a level, and the code maps 0, 1 and 2 to 1.0, 1.45
 * and 1.75 times. Each sample text view is resized live on every change. The level read from
 * "sp_font_size" at start is the baseline. The action bar's done button finishes when nothing
 * changed; otherwise it asks for confirmation. Confirming stores the level, sets "sp_font_system"
 * to false and restarts the app after 500 ms. The left button leaves without saving.
 */
package com.jallevio.client.mine.font;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.uikit.hwseekbar.widget.HwSeekBar;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;

import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

public class FontSizeActivity extends BaseActivity {

    private LinearLayout sizeContainer;

    private TextView sizeTipsText;

    private TextView sizeEffectText;

    private TextView shopNameText;

    private TextView moreText;

    private TextView goodsNameText;

    private TextView goodsTipsText;

    private TextView goodsMarkText;

    private TextView goodsPriceText;

    private TextView originalPriceText;

    private TextView buyNowText;

    private TextView fontSizeLabelText;

    private TextView levelText;

    /**
     * Level the seek bar currently shows; it differs from savedSize while a change is unconfirmed.
     */
    private int selectedSize;

    /**
     * Level read from "sp_font_size" at start, defaulting to 0; this class only compares it and
     * never rewrites it.
     */
    private int savedSize;

    /**
     * Open confirmation dialog; both of its buttons clear this field.
     */
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_size);
        // Order matters: the action bar and text fields assigned by the first two calls are what
        // applySizeToViews later resizes. It skips any that are still null.
        initStatusBar();
        applyTextStyles();
        initSeekBar();
        initRingLayout();
    }

    private void applyTextStyles() {
        sizeTipsText = findViewById(R.id.size_tips_tv);
        // The tips labels pass 1.45 as the last argument, the same factor setScaledTextSizeCompact
        // gives them in the preview; the other labels pass 2.0.
        FontUtils.setTextSizeScaledWithMax(sizeTipsText, 12F, 1.45F);
        sizeEffectText = findViewById(R.id.size_effect_tv);
        FontUtils.setTextSizeScaledWithMax(sizeEffectText, 14F, 2.0F);
        shopNameText = findViewById(R.id.size_shop_name_tv);
        FontUtils.setTextSizeScaledWithMax(shopNameText, 16F, 2.0F);
        moreText = findViewById(R.id.size_more_tv);
        FontUtils.setTextSizeScaledWithMax(moreText, 14F, 2.0F);
        goodsNameText = findViewById(R.id.size_goods_name_tv);
        FontUtils.setTextSizeScaledWithMax(goodsNameText, 16F, 2.0F);
        goodsTipsText = findViewById(R.id.size_goods_tips_tv);
        FontUtils.setTextSizeScaledWithMax(goodsTipsText, 12F, 1.45F);
        goodsMarkText = findViewById(R.id.size_goods_mark_tv);
        FontUtils.setTextSizeScaledWithMax(goodsMarkText, 12F, 2.0F);
        goodsPriceText = findViewById(R.id.size_goods_price_tv);
        FontUtils.setTextSizeScaledWithMax(goodsPriceText, 14F, 2.0F);
        originalPriceText = findViewById(R.id.size_original_price);
        FontUtils.setTextSizeScaledWithMax(originalPriceText, 10F, 2.0F);
        // setFlags replaces the paint's existing flags, so strike-through and anti-alias are the
        // only flags kept; the original price is drawn crossed out.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        buyNowText = findViewById(R.id.size_buy_now);
        FontUtils.setTextSizeScaledWithMax(buyNowText, 12F, 2.0F);
    }

    private void initSeekBar() {
        fontSizeLabelText = findViewById(R.id.size_font_tv);
        FontUtils.setTextSizeScaledWithMax(fontSizeLabelText, 14F, 2.0F);
        levelText = findViewById(R.id.size_level_tv);
        HwSeekBar seekBar = findViewById(R.id.size_seek_bar);
        seekBar.setTip(false, 1, false);
        savedSize = SharedPerformanceManager.getInstance(this).getEncryptInt("sp_font_size", 0);
        selectedSize = savedSize;
        // Progress is set before the listener is attached, so start-up does not run
        // applySizeToViews. The views keep their applyTextStyles sizes, and only the level label
        // is set directly.
        seekBar.setProgress(selectedSize);
        updateLevelText(selectedSize);
        // Every progress change, whether from the user or not, records the level and resizes the
        // previews. Nothing is persisted until the done dialog is confirmed.
        seekBar.setOnSeekBarChangeListener(new HwSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(HwSeekBar seekBar, int progress, boolean fromUser) {
                selectedSize = progress;
                applySizeToViews(progress);
            }

            @Override
            public void onStartTrackingTouch(HwSeekBar seekBar) {
                // no-op
            }

            @Override
            public void onStopTrackingTouch(HwSeekBar seekBar) {
                // no-op
            }
        });
    }

    /**
     * Example: at level 1, shopNameText becomes 16 × 1.45 = 23.2 dip and sizeTipsText 12 × 1.45 =
     * 17.4. At level 2, shopNameText becomes 28 dip while the tips stay at 17.4.
     */
    private void applySizeToViews(int level) {
        if (mJallevioActionBar != null) {
            mJallevioActionBar.setTitleSizeLevel(level);
        }
        setScaledTextSizeCompact(sizeTipsText, 12F, level);
        setScaledTextSize(sizeEffectText, 14F, level);
        setScaledTextSize(shopNameText, 16F, level);
        setScaledTextSize(moreText, 14F, level);
        setScaledTextSize(goodsNameText, 16F, level);
        setScaledTextSizeCompact(goodsTipsText, 12F, level);
        setScaledTextSize(goodsMarkText, 12F, level);
        setScaledTextSize(goodsPriceText, 14F, level);
        setScaledTextSize(originalPriceText, 10F, level);
        setScaledTextSize(buyNowText, 12F, level);
        setScaledTextSize(fontSizeLabelText, 14F, level);
        updateLevelText(level);
    }

    // Any level other than standard is capped at 1.45 times
    private void setScaledTextSizeCompact(TextView view, float baseSize, int level) {
        if (view == null) {
            return;
        }
        // Example: base 12 at level 2 gives 17.4 dip, not 21, because every non-zero level uses
        // 1.45.
        float multiplier;
        if (level == 0) {
            multiplier = 1.0F;
        } else {
            multiplier = 1.45F;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseSize * multiplier);
    }

    private void setScaledTextSize(TextView view, float baseSize, int level) {
        if (view == null) {
            return;
        }
        // Level 2 maps to 1.75 and level 1 to 1.45; any other value, negative included, maps to
        // 1.0. Example: base 10 at level 2 gives 17.5 dip. Sizes are set in dip, so the system
        // font scale does not enlarge them further.
        float multiplier;
        if (level == 2) {
            multiplier = 1.75F;
        } else if (level == 1) {
            multiplier = 1.45F;
        } else {
            multiplier = 1.0F;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseSize * multiplier);
    }

    private void updateLevelText(int level) {
        if (levelText == null) {
            return;
        }
        // Uses the same level thresholds as setScaledTextSize. The multiplier is passed as text
        // into the font_multiples format string, and any other level shows the standard label.
        if (level == 2) {
            levelText.setText(String.format(getString(R.string.font_multiples), "1.75"));
        } else if (level == 1) {
            levelText.setText(String.format(getString(R.string.font_multiples), "1.45"));
        } else {
            levelText.setText(getString(R.string.font_standard));
        }
    }

    private void finishOrConfirm() {
        // Example: with a saved level of 0, sliding to 2 and back to 0 finishes directly with no
        // dialog.
        if (savedSize == selectedSize) {
            finish();
        } else {
            showDoneDialog();
        }
    }

    private void showDoneDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_no_title_view_setting, null);
        TextView tips = contentView.findViewById(R.id.dialog_message);
        tips.setText(getString(R.string.font_done_tips));
        tips.setLineSpacing(0.0F, 1.0F);
        FontUtils.setTextSizeScaledWithMax(tips, 16F, 2.0F);
        dialog = JallevioDialogHelper.showFullScreenAgreementDialog(this, contentView,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the level, then sets "sp_font_system" to false, the key
                        // FontSettingActivity's switch reads, so the chosen level is the one in
                        // force after the restart.
                        SharedPerformanceManager.getInstance(FontSizeActivity.this).putEncryptedInt(selectedSize, "sp_font_size");
                        SharedPerformanceManager.getInstance(FontSizeActivity.this).putBoolean("sp_font_system", false);
                        FontSizeActivity.this.dialog.dismiss();
                        FontSizeActivity.this.dialog = null;
                        AppUtils.restartDelayed(FontSizeActivity.this, 500L);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog. selectedSize and the preview sizes
                        // remain, so pressing done again shows the dialog again.
                        FontSizeActivity.this.dialog.dismiss();
                        FontSizeActivity.this.dialog = null;
                    }
                }, mActivityDialogOnDismissListener);
    }

    private void initRingLayout() {
        sizeContainer = findViewById(R.id.size_container_llt);
        // The container is always looked up, but padding is added only when getAppId() returns 2.
        if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
            ViewUtils3.addHorizontalPadding(sizeContainer);
        }
    }

    private void initStatusBar() {
        ViewUtils3.setViewHeightToStatusBar(this, findViewById(R.id.size_top_view));
        ViewUtils3.setStatusBarDarkIcons(this, true);
        mJallevioActionBar = findViewById(R.id.size_actionbar);
        mJallevioActionBar.showLeftButton();
        mJallevioActionBar.setTitle(R.string.font_size);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnJallevioActionBarItemClickListener() {

            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                // The left button calls backHandle without comparing selectedSize to savedSize, so
                // an unconfirmed level is dropped.
                if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                    backHandle();
                } else if (clickType == JallevioActionBar.ClickType.RIGHT_DONE) {
                    finishOrConfirm();
                }
            }
        });
        // The done button is shown and enabled here; it is the only path in this class that can
        // save a new level.
        mJallevioActionBar.setRightDoneEnabled(true);
        mJallevioActionBar.showRightDone();
    }
}
