/*
 * Tab strip whose titles are equal-width, single-line text views that report taps by index. Each
 * tab's TextView carries its TitleItem as a tag. A click reads the index back from that tag,
 * notifies the listener, then recolours the strip so that only that tab shows as selected. Unlike
 * the base class, gaining window focus selects nothing; callers must call selectDefaultTab
 * themselves.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;

@NBSInstrumented
public class CloumNavigator extends BaseNavigator {
    /**
     * 各Item Click
     */
    private OnItemClickListener itemClickListener;

    public CloumNavigator(Context context) {
        this(context, null);
    }

    public CloumNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloumNavigator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This empty override runs neither the base focus handling nor the platform's, so gaining
     * focus never changes the selection here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Item Click 事件监听
     * 
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps that isFastClick rejects are dropped without notifying the listener or changing the
        // selection.
        if (BaseUtils.isFastClick(2)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int currentPos = 0;
        if (v instanceof TextView) {
            TextView view = (TextView) v;
            TitleItem item = (TitleItem) view.getTag();
            // The position comes from the tag set in addTitleLayout; a click from a view that is
            // not a TextView counts as tab 0.
            currentPos = item.getIndex();
        }

        if (itemClickListener != null) {
            LogMaker.error(logTag, "onItemClick");
            itemClickListener.onItemClick(currentPos);
        }

        // The listener runs before this visual update, so while it runs the views still show the
        // old selection.
        updateSelection(navigatorLayout, currentPos); // 更新选中样式
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void addTitleLayout(TitleItem item) {
        LogMaker.error(logTag, "addTitleLayout");
        int size = titles.size();
        // Any preset index is overwritten with the current list size; that size is the new item's
        // position because the base class adds the item to titles only after this call.
        item.setIndex(size);
        LinearLayout.LayoutParams layoutParamsFill2 = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 shares the row equally: with 4 tabs, each gets a quarter of the
        // width.
        layoutParamsFill2.weight = 1;
        layoutParamsFill2.gravity = Gravity.CENTER_VERTICAL;
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(layoutParamsFill2);
        textView.setText(item.getName());
        textView.setOnClickListener(this);
        textView.setTextColor(textColor);
        // textSize already holds pixels, read as a pixel offset by the base class.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTag(item);
        item.setTextView(textView);
        navigatorLayout.addView(textView);
        LogMaker.error(logTag, "addTitleLayout1");
    }

    @Override
    public void selectDefaultTab() {
        updateSelection(navigatorLayout, 0);
    }

    /**
     * 修改某个tab的标题
     * 
     * @param txt
     * @param position
     */
    public void setTitleText(CharSequence txt, int position) {
        if (txt != null && txt.length() != 0 && navigatorLayout != null && titles != null) {
            // position must be within titles, otherwise get throws; null or empty text leaves the
            // title unchanged.
            TitleItem t = titles.get(position);
            t.getTextView().setText(txt);

        }

    }

    @Override
    protected void updateSelection(LinearLayout layout, int currentPos) {
        if (layout == null || titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            TitleItem t = titles.get(i);
            TextView textView = t.getTextView();
            // Exactly one tab matches when currentPos is in range; an out-of-range value deselects
            // every tab.
            textView.setSelected(currentPos == i);
            updateTextColor(textView);
        }
    }
}
