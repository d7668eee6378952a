package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 字体管理器
 * <p>
 * 负责字体的加载、缓存和样式应用。
 * 字体来源：
 * 1. Descriptor 自带的 Typeface（存在时直接使用）
 * 2. FontLoader delegate 提供的自定义 Typeface
 * 3. FontLoader delegate 提供的字体文件路径
 * 4. Assets/fonts/ 目录下的字体文件（fallback）
 * <p>
 * 同时支持样式缓存，避免重复创建相同样式的 Typeface。
 */
public class FontManager {
    
    /** Assets 资源管理器，用于从 assets 目录加载字体文件 */
    public final AssetManager assetManager;
    
    /** 查找样式缓存时复用的键 */
    public final MutablePair<String> fontKey = new MutablePair<>();
    
    /** 已解析样式的字体缓存（字体名 + 样式 -> 最终 Typeface） */
    public final Map<MutablePair<String>, Typeface> styledFontCache = new HashMap<>();
    
    /** 字体族缓存（字体名 -> 基础 Typeface，不含样式） */
    public final Map<String, Typeface> fontFamilyCache = new HashMap<>();
    
    /**
     * Used only by the assets fallback, e.g. family A gives fonts/A.ttf.
     */
    public String fileExtension = ".ttf";
    
    /** 字体加载委托，可选的自定义字体加载器 */
    @Nullable
    public FontLoader delegate;

    /**
     * 构造函数
     * <p>
     * 从 Drawable 的 Callback 中获取 Context 和 AssetManager。
     * 如果 Callback 不是 View，则 AssetManager 为 null。
     *
     * @param drawableCallback Drawable 的回调（通常是 View）
     * @param delegate 可选的字体加载委托
     */
    public FontManager(Drawable.Callback drawableCallback, @Nullable FontLoader delegate) {
        this.delegate = delegate;
        if (!(drawableCallback instanceof View)) {
            LottieLogger.warning("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
            return;
        }

        assetManager = ((View) drawableCallback).getContext().getAssets();
    }

    /**
     * 设置字体文件扩展名（默认 .ttf）
     * <p>
     * 用于从 assets 目录加载字体文件时，根据字体名和扩展名拼接路径。
     *
     * @param extension 字体文件扩展名（如 ".ttf", ".otf"）
     */
    public void setFileExtension(String extension) {
        this.fileExtension = extension;
    }

    public void setDelegate(@Nullable FontLoader delegate) {
        this.delegate = delegate;
    }

    /**
     * 解析字体 Typeface（不含样式）
     * <p>
     * 按以下顺序加载字体：
     * 1. FontLoader delegate 提供的自定义 Typeface（带样式 variant）
     * 2. FontLoader delegate 提供的自定义 Typeface（不带样式）
     * 3. FontLoader delegate 提供的字体文件路径（带样式）-> Typeface.createFromAsset()
     * 4. FontLoader delegate 提供的字体文件路径（不带样式）-> Typeface.createFromAsset()
     * 5. Descriptor 自带的 Typeface：存在时直接返回，覆盖前述结果且不写入缓存
     * 6. 从 assets/fonts/ 目录加载（fallback）
     *
     * @param descriptor 字体描述信息
     * @return 解析后的字体（仅字体族，不含样式）
     */
    public final Typeface resolveTypeface(FontDescriptor descriptor) {
        // This cache is keyed by family alone, so the first style resolved for a family fixes the
        // base typeface for every later style of it.
        String family = descriptor.getFamily();

        // 优先级 0: 检查缓存
        Typeface cachedTypeface = fontFamilyCache.get(family);
        if (cachedTypeface != null) {
            return cachedTypeface;
        }

        Typeface typeface = null;
        String style = descriptor.getStyle();
        String staticFontTypefaceDirectory = descriptor.getVariant();

        // 优先级 1: delegate 自定义 Typeface
        if (delegate != null) {
            typeface = delegate.loadTypefaceForStyle(family, style, staticFontTypefaceDirectory);
            if (typeface == null) {
                typeface = delegate.loadTypeface(family);
            }
        }

        // 优先级 2: delegate 字体路径
        if (delegate != null && typeface == null) {
            String path = delegate.getFontPathForStyle(family, style, staticFontTypefaceDirectory);
            if (path == null) {
                path = delegate.getFontPath(family);
            }
            // Paths from the delegate are loaded from assets too, through the same assetManager.
            if (path != null) {
                typeface = Typeface.createFromAsset(assetManager, path);
            }
        }

        // Descriptor 自带 Typeface 时直接返回，不写入缓存
        if (descriptor.getTypeface() != null) {
            return descriptor.getTypeface();
        }

        // 优先级 4: assets/fonts/ 目录（fallback）
        if (typeface == null) {
            String fullPath = "fonts/" + family + this.fileExtension;
            typeface = Typeface.createFromAsset(assetManager, fullPath);
        }

        // 缓存字体族
        fontFamilyCache.put(family, typeface);
        return typeface;
    }


    /**
     * 获取带样式的字体 Typeface
     * <p>
     * 流程：
     * 1. 检查是否已缓存该字体族+样式组合
     * 2. 解析基础字体
     * 3. 根据样式描述（Bold, Italic 等）创建带样式的 Typeface 并缓存
     *
     * @param descriptor 字体描述信息
     * @return 带样式的字体
     */
    public Typeface getTypeface(FontDescriptor descriptor) {
        // fontKey is a single instance whose values are overwritten on every call.
        fontKey.setValues(descriptor.getFamily(), descriptor.getStyle());
        Typeface value = styledFontCache.get(fontKey);
        if (value != null) {
            return value;
        }

        // 先解析基础字体
        Typeface typeface = resolveTypeface(descriptor);

        // 应用样式（Bold, Italic 等）
        typeface = applyStyle(typeface, descriptor.getStyle());

        // 缓存带样式的字体
        styledFontCache.put(fontKey, typeface);

        return typeface;
    }

    /**
     * 应用字体样式
     * <p>
     * 样式映射规则：
     * - 只有 "Italic" -> Typeface.ITALIC
     * - 只有 "Bold" -> Typeface.BOLD
     * - "Bold" + "Italic" -> Typeface.BOLD_ITALIC
     * - 无 -> Typeface.NORMAL
     * <p>
     * 如果原字体样式已与目标样式一致，直接返回原字体；
     * 否则使用 Typeface.create() 创建目标样式的字体。
     *
     * @param typeface 原始字体
     * @param style 样式描述（包含 Bold/Italic 关键字）
     * @return 应用样式后的字体
     */
    public final Typeface applyStyle(Typeface typeface, String style) {
        // Matching is a case-sensitive substring test. "Bold Italic" and "BoldItalic" both give
        // BOLD_ITALIC, while "bold" gives NORMAL.
        boolean styleItalic = style.contains("Italic");
        boolean styleBold = style.contains("Bold");
        int typefaceStyle = Typeface.NORMAL;
        if (styleItalic && styleBold) {
            typefaceStyle = Typeface.BOLD_ITALIC;
        } else if (styleItalic) {
            typefaceStyle = Typeface.ITALIC;
        } else if (styleBold) {
            typefaceStyle = Typeface.BOLD;
        }
        return typeface.getStyle() == typefaceStyle ? typeface : Typeface.create(typeface, typefaceStyle);
    }
}
