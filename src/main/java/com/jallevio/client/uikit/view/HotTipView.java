/*
 * Lists hot-tip items from the cell's "picTextDatas" JSON array vertically, one
 * PicAndDoubleTextView per entry. The first bind creates a child for each entry. Later binds go
 * through updateChildren, which reuses children, adds more when the array grew and hides extras
 * when it shrank. bindItem wraps each entry in a fresh BaseCell with two extra flags and binds it
 * to its child. It then reports an exposure whose row and column are also stored as tags on the
 * child. A missing array hides the whole view.
 */
package com.jallevio.client.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.monitor.HiAnalyticsControl;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import unnamed.CategoryReportBean;
import com.tmall.wireless.tangram.structure.BaseCell;
import unnamed.ContentHelper;
import unnamed.Logger2;
import unnamed.PageInfo;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 短描述热点
 */
public class HotTipView extends LinearLayout implements ITangramViewLifeCycle {

    /**
     * Used by the background exposure task to name the page and send the event.
     */
    private Context context;
    public HotTipView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HotTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {
        // A null cell leaves the current children and visibility untouched.
        if (cell == null) {
            return;
        }
        Logger2.Companion.info("HotTipView",  "postBindView: ");
        JSONArray picTextDatas = cell.optJsonArrayParam("picTextDatas");
        if (picTextDatas == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            int childCount = getChildCount();
            int length = picTextDatas.length();
            // No children yet means this is the first bind, so one child is built per entry.
            if (childCount == 0) {
                for (int i = 0; i < length; i++) {
                    try {
                        Object rawJson = picTextDatas.get(i);
                        PicAndDoubleTextView picAndDoubleTextView = new PicAndDoubleTextView(getContext());
                        LayoutParams layoutParams = createItemLayoutParams(i);
                        addView(picAndDoubleTextView, layoutParams);
                        bindItem(picAndDoubleTextView, rawJson, i);
                    } catch (JSONException e) {
                        Logger2.Companion.warn("HotTipView", "json error");
                    }
                }
            } else {

                updateChildren(picTextDatas, childCount, length);
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    private void updateChildren(JSONArray picTextDatas, int childCount, int length) {
        // For example, 3 children and 5 entries rebind children 0 to 2 and add two new ones for
        // entries 3 and 4.
        if (length >= childCount) {
            for (int i = 0; i < length; i++) {
                try {
                    Object rawJson = picTextDatas.get(i);

                    PicAndDoubleTextView picAndDoubleTextView = null;
                    // This branch casts without a type check, so every existing child must be a
                    // PicAndDoubleTextView.
                    if (i < childCount) {
                        picAndDoubleTextView = (PicAndDoubleTextView) getChildAt(i);
                    } else {
                        picAndDoubleTextView = new PicAndDoubleTextView(getContext());
                        LayoutParams layoutParams = createItemLayoutParams(i);
                        addView(picAndDoubleTextView, layoutParams);

                    }
                    bindItem(picAndDoubleTextView, rawJson, i);
                } catch (JSONException e) {
                    Logger2.Companion.warn("HotTipView", "json error");
                }
            }
        } else {

            // For example, 5 children and 3 entries rebind 0 to 2 and hide 3 and 4. Hidden
            // children stay attached, and a later longer array shows them again through bindItem.
            for (int i = 0; i < childCount; i++) {
                try {

                    if (getChildAt(i) instanceof PicAndDoubleTextView) {
                        PicAndDoubleTextView picAndDoubleTextView = (PicAndDoubleTextView) getChildAt(i);
                        if (i < length) {
                            picAndDoubleTextView.setVisibility(VISIBLE);
                            bindItem(picAndDoubleTextView, picTextDatas.get(i), i);
                        } else {
                            picAndDoubleTextView.setVisibility(GONE);
                        }
                    }

                } catch (JSONException e) {
                    Logger2.Companion.warn("HotTipView", "json error");
                }
            }
        }
    }

    private void bindItem(final PicAndDoubleTextView picAndDoubleTextView, Object rawJson, final int position) {
        if (picAndDoubleTextView == null) {
            return;
        }
        if (rawJson != null) {
            try {
                // Each entry gets its own BaseCell with the JSON as extras. The item view and
                // reportItemExposure read the entry's params from it.
                BaseCell dataItem = new BaseCell(0);
                JSONObject jsonObject = null;
                if (rawJson instanceof JSONObject) {
                    jsonObject = (JSONObject) rawJson;
                } else if (rawJson instanceof String) {
                    // String entries are parsed as JSON. Any other kind of value hides the item.
                    jsonObject = new JSONObject((String) rawJson);
                } else {
                    picAndDoubleTextView.setVisibility(GONE);
                    return;
                }
                // When the entry is already a JSONObject, these puts change the object inside the
                // array itself, so the flags stay in the cell's data.
                jsonObject.put("clearBg" , true);
                jsonObject.put("hitTip" , true);
                dataItem.extras = jsonObject;
                picAndDoubleTextView.setVisibility(VISIBLE);
                picAndDoubleTextView.postBindView(dataItem);

                reportItemExposure(position, dataItem, picAndDoubleTextView);
            } catch (JSONException e) {
                picAndDoubleTextView.setVisibility(GONE);
                Logger2.Companion.warn("HotTipView", "json error");
            }
        } else {
            picAndDoubleTextView.setVisibility(GONE);
        }

    }

    private LayoutParams createItemLayoutParams(int index) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        int top = UIUtils.dpToPx(getContext(), 8.0F);
        // The first item has no top margin and each later one has 8dp, giving 8dp gaps between
        // items.
        layoutParams.topMargin = index == 0 ? 0 : top;
        return layoutParams;
    }
    /**
     * 上报DAP曝光事件，并记录行列
     */
    private void reportItemExposure(final int position, final BaseCell data, final PicAndDoubleTextView view) {
        // A missing or non-numeric index leaves index at 0. The column is index / 2 rounded up:
        // index 3 gives 2, index 4 gives 2 and index 0 gives 0. The row is position + 1.
        final String indexS = data.optStringParam("index");
        int index = 0;
        try {
            index = Integer.parseInt(indexS);
        } catch (NumberFormatException e) {
            Logger2.Companion.error("HotTipView", e.getMessage());
        }
        final int row  = position+1;
        final int column = (int)Math.ceil(index / 2.0);
        Logger2.Companion.info("HotTipView",  " row : " + row + " column: " + column +" index : " + index + " indexS: " + indexS);
        // Stored as strings on the item view, next to the values sent in the exposure.
        view.setTag(R.id.hot_tip_pic_and_double_text_view_row, row+"");
        view.setTag(R.id.hot_tip_pic_and_double_text_view_column, column+"");
        //数据曝光
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                CategoryReportBean contentExposure = new CategoryReportBean();

                contentExposure.setRuleId(data.optStringParam("ruleId"));
                contentExposure.setDapSid(data.optStringParam("dapSid"));
                contentExposure.setRow(row + "");
                contentExposure.setColumn(column + "");
                contentExposure.setIndex(indexS);
                contentExposure.setCardComId(data.optStringParam("cardComId"));
                contentExposure.setTopicId(data.optStringParam("topicId"));
                contentExposure.setModuleType("5");
                ReportMoudleBeanContent reportMoudle = new ReportMoudleBeanContent(contentExposure);
                PageInfo reportParams = new PageInfo(context.getClass().getName(),
                        ContentHelper.convertPageId(data.optStringParam("relatedPageId")),
                        "7");
                HiAnalyticsControl.sendHiAnalyticsEvent(context, "110000101", reportMoudle, reportParams);
            }
        });
    }


}
