/*
 * TextView whose typeface is loaded from font files in the app assets. The attribute constructor
 * reads the font_style attribute and applyFont maps it to a regular or medium file, while the
 * other two constructors always load the medium font. loadFont skips loading when
 * BaseUtils.getSessionFlag returns true, leaving the default typeface.
 */
package com.jallevio.client.framework.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 自定义字体的Textview（根据xml属性传入的字体类型选择字体）
 *
 */
public class CustomFontTextView extends AppCompatTextView {

    /**
     * Index of font_style within the Font attribute set.
     */
    public static final int FONT_STYLE = R.styleable.Font_font_style;
    public final Context context;
    public String fontType;

    /**
     * CustomFontTextView
     *
     * @param context context
     */
    public CustomFontTextView(Context context) {
        super(context);
        this.context = context;
        setTypeface(context);
    }

    /**
     * CustomFontTextView
     *
     * @param context context
     * @param attrs   AttributeSet
     */
    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 获取xml文件自定义属性集合
        TypedArray meArray = context.obtainStyledAttributes(attrs, R.styleable.Font);
        // A missing attribute gives null, and applyFont then keeps the default typeface.
        fontType = meArray.getString(FONT_STYLE);
        meArray.recycle();
        applyFont();
    }

    /**
     * CustomFontTextView
     *
     * @param context  context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // This constructor does not read font_style, so attributes passed here never choose the
        // regular font.
        setTypeface(context);
    }

    /**
     * Apply font.
     */
    public final void applyFont() {
        // Empty or missing values change nothing; unrecognised values fall back to the medium
        // font.
        if (!TextUtils.isEmpty(fontType)) {
            if (TextUtils.equals(fontType, "FONT_REGULAR")) {
                loadFont(context, "fonts/Font_Regular.ttf");
            } else if (TextUtils.equals(fontType, "FONT_MEDIUM")) {
                loadFont(context, "fonts/Font_Medium.ttf");
            } else {
                setTypeface(context);
            }
        }
    }

    /**
     * 加载字体
     *
     * @param context  上下文
     * @param fontPath 字体路径
     */
    public void loadFont(Context context, String fontPath) {
        if (context != null) {
            if (BaseUtils.getSessionFlag()) {
                return;
            }
            // The font file is read from assets again on every call; nothing here caches it.
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        }
    }

    /**
     * Private overload taking a Context, distinct from TextView's setTypeface(Typeface); it always
     * loads the medium font.
     */
    private void setTypeface(Context context) {
        loadFont(context, "fonts/Font_Medium.ttf");
    }
}
