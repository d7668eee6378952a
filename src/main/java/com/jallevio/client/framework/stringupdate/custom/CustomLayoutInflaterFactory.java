/*
 * Inflater factory that builds views during layout inflation and then overwrites their text and
 * hint from the string references in the layout attributes. The four-argument onCreateView first
 * tries an AppCompat delegate. If that yields nothing, it builds the view by reflection for view
 * names listed by the config, then passes the new view to updateTextViewStrings. That step rereads
 * the text and hint attributes and resolves each reference through the activity's getText, so any
 * override on the activity's Resources reaches the new view.
 */
package com.jallevio.client.framework.stringupdate.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.stringupdate.interfaces.IStringUpdateConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 处理布局控件文案替换的布局工厂
 *
 */
public class CustomLayoutInflaterFactory implements LayoutInflater.Factory2 {
    public static final String TAG = CustomLayoutInflaterFactory.class.getSimpleName();

    public final Activity activity;

    public final IStringUpdateConfig config;

    /**
     * Tag names the fallback delegate accepts when the activity is not an AppCompatActivity; a
     * fully qualified tag such as android.widget.TextView does not match.
     */
    public final List<String> viewNames;

    /**
     * Created lazily by getDelegate and reused for every later view.
     */
    public AppCompatDelegate delegate;

    /**
     * Both namespaces start empty and are replaced by the config's values only when a config is
     * given.
     */
    public String defaultNamespace = "";

    public String customNamespace = "";

    /**
     * 构造方法
     *
     * @param activity 当前界面
     * @param config 配置文件
     */
    public CustomLayoutInflaterFactory(Activity activity, IStringUpdateConfig config) {
        viewNames = Arrays.asList("TextView","AppCompatTextView");
        this.activity = activity;
        this.config = config;
        if (config != null) {
            defaultNamespace = config.getDefaultNamespace();
            customNamespace = config.getCustomNamespace();
        }
    }

    /**
     * 为控件设置文案
     *
     * @param view 控件
     * @param attrs 属性集
     */
    public final void updateTextViewStrings(View view, AttributeSet attrs) {
        // Only TextView and its subclasses take text and hint; other views keep what inflation
        // gave them.
        if (!(view instanceof TextView)) {
            return;
        }
        CharSequence text = getStringValue(attrs, "text");
        // An empty or unresolved lookup leaves the text set by normal inflation in place.
        if (!TextUtils.isEmpty(text)) {
            ((TextView) view).setText(text);
        }
        CharSequence hint = getStringValue(attrs, "hint");
        if (!TextUtils.isEmpty(hint)) {
            ((TextView) view).setHint(hint);
        }
    }

    /**
     * 通过反射创建控件
     *
     * @param name 控件名
     * @param context 当前上下文
     * @param attrs 属性集
     * @return View
     */
    public final View createViewGroup(String name, Context context, AttributeSet attrs) {
        View view = null;
        try {
            // A bare tag resolves against android.widget, so TextView becomes
            // android.widget.TextView, while com.example.LabelView is loaded as written. The class
            // needs a public constructor taking Context and AttributeSet; any failure is logged
            // and null is returned.
            String className = name.contains(".") ? name : "android.widget." + name;
            view = Class.forName(className).asSubclass(View.class)
                .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "onCreateView createViewGroup error");
        }
        return view;
    }

    /**
     * 处理从配置文件中读取出来的控件相关
     *
     * @param name 控件名称
     * @param context 当前界面
     * @param attrs 属性集
     * @return View
     */
    public final View createConfiguredView(String name, Context context, AttributeSet attrs) {
        if (config == null) {
            return null;
        }
        List<String> configList = config.getViewNames();
        if (configList == null) {
            return null;
        }
        try {
            // Matching uses the part after the last dot, so com.example.LabelView matches a config
            // entry LabelView; the first match decides.
            String simpleName = name;
            if (name.contains(".")) {
                simpleName = name.substring(name.lastIndexOf(".") + 1);
            }
            for (int i = 0; i < configList.size(); i++) {
                String tag = configList.get(i);
                if (simpleName.equals(tag)) {
                    return createViewGroup(name, context, attrs);
                }
            }
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "createViewGroup error");
        }
        return null;
    }

    /**
     * 获取委托
     *
     * @return AppCompatDelegate
     */
    public final AppCompatDelegate getDelegate() {
        if (activity == null) {
            return null;
        }
        if (delegate == null) {
            delegate = AppCompatDelegate.create(activity, null);
        }
        return delegate;
    }

    /**
     * 创建UI
     *
     * @param parent 布局
     * @param name 控件名称
     * @param context 当前界面
     * @param attrs 属性集
     * @return View
     */
    public final View createViewWithDelegate(View parent, String name, Context context, AttributeSet attrs) {
        // An AppCompatActivity's own delegate handles every tag without the viewNames filter, and
        // its result, even null, ends this method.
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
        }
        if (getDelegate() == null) {
            return null;
        }
        if (!viewNames.contains(name)) {
            return null;
        }
        return getDelegate().createView(parent, name, context, attrs);
    }

    /**
     * 根据name 获取stringid 配置文件中的文案
     *
     * @param attrs 属性集
     * @param type hint或text
     * @return CharSequence
     */
    public final CharSequence getStringValue(AttributeSet attrs, String type) {
        if (config == null) {
            return null;
        }
        // The custom namespace wins; the default namespace is used only when the custom value is
        // missing or empty.
        String value = attrs.getAttributeValue(customNamespace, type);
        String defaultValue = attrs.getAttributeValue(defaultNamespace, type);
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // Only references are resolved: a compiled layout reports one as @ followed by the decimal
        // id, so @2131 becomes id 2131. Literal text yields null and the view keeps its inflated
        // text.
        if (value.startsWith("@")) {
            try {
                int id = Integer.parseInt(value.substring(1));
                if (activity == null) {
                    return null;
                }
                return activity.getText(id);
            } catch (Exception e) {
                LogMaker.Companion.error(TAG, "getStringValue error");
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name,
        @NonNull Context context, @NonNull AttributeSet attrs) {
        // Configured names are tried only when the delegate yields nothing; a view neither path
        // creates is left to the inflater.
        View view = createViewWithDelegate(parent, name, context, attrs);
        if (view == null) {
            view = createConfiguredView(name, context, attrs);
        }
        if (view == null) {
            return null;
        }
        updateTextViewStrings(view, attrs);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // Returning null makes the inflater create the view its usual way, without text
        // replacement.
        return null;
    }
}
