/*
 * Builds the chip row of a search label bar in code and keeps the user's picks in two places: on
 * each LabelContent (selectSb and the click flag) and in this object's name and value lists. show
 * rebuilds the row inside the caller's container, and openPanel opens a popup that lists every
 * value. Tapping a chip flips its value, updates the lists, passes the change to
 * SearchRecordManager, closes the panel and asks the callback to search again. Only one panel is
 * held at a time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.huawei.jallevio.data.bean.LabelContent;
import com.huawei.jallevio.data.bean.ProductLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The label bar above the search results: the values of the chosen category label as a row of
 * chips. A tap selects or unselects a value (its selectSb holds the chosen text), records it in
 * SearchRecordManager and searches again. With more values than fit, a last chip opens them all in
 * a panel over the results; isShowing tells whether that panel is open.
 */
public class SearchTagData {
    /**
     * This many values show in the row itself. With 7 values the row gets chips 1 to 5 plus a "…"
     * chip, and the panel then lists all 7, including the first five again.
     */
    private static final int INLINE_COUNT = 5;

    private final Context context;
    /**
     * These are parallel lists of chosen label names and values. Each tap removes one occurrence
     * of its name and value, then adds them back at the end only when the value becomes chosen.
     */
    private final List<String> selectedLabels = new ArrayList<>();
    private final List<String> selectedValues = new ArrayList<>();
    private String nameAttr;
    private String valueAttr;
    private PopupWindow panel;

    public SearchTagData(Context context) {
        this.context = context;
    }

    /**
     * Fills container with the label's values; parent is the results' layout the panel opens over.
     */
    public void show(final CoordinatorLayout parent, final List<LabelContent> contents, final SearchUiCallback callback,
        final ProductLabel label, final RelativeLayout container) {
        // Closes any panel left from a previous fill before the row is replaced.
        dismiss();
        container.removeAllViews();
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        container.addView(scroll);
        // Null contents leave the cleared container holding only an empty scroll row.
        if (contents == null) {
            return;
        }
        for (int i = 0; i < contents.size() && i < INLINE_COUNT; i++) {
            row.addView(chip(contents.get(i), callback, label));
        }
        if (contents.size() > INLINE_COUNT) {
            TextView more = newChip("…");
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPanel(parent, contents, callback, label, container);
                }
            });
            row.addView(more);
        }
    }

    private void openPanel(View parent, List<LabelContent> contents, SearchUiCallback callback, ProductLabel label,
        View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (LabelContent content : contents) {
            list.addView(chip(content, callback, label));
        }
        // Panel chips wrap the same LabelContent objects as the row chips. The popup is full width
        // and as tall as its list.
        panel = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        panel.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // show passes the bar's container as the anchor, so the panel drops below the bar; parent
        // is used only when the anchor is null.
        panel.showAsDropDown(anchor != null ? anchor : parent);
    }

    private TextView newChip(String text) {
        TextView chip = new TextView(context);
        int padding = CommonUtils2.dpToPx(context, 8.0f);
        chip.setPadding(padding, padding, padding, padding);
        chip.setText(text);
        return chip;
    }

    private View chip(final LabelContent content, final SearchUiCallback callback, final ProductLabel label) {
        // A null content gives a blank chip with no listener.
        final TextView chip = newChip(content == null ? "" : content.getDisplayName());
        if (content == null) {
            return chip;
        }
        // The chip's first look follows selectSb, not whatever click flag the content held before.
        prepareContent(content);
        chip.setSelected(content.isClick());
        chip.setTextColor(content.isClick() ? Color.parseColor("#CA141D") : Color.BLACK);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean chosen = !content.isClick();
                String name = label == null ? null : label.getCategoryName();
                String value = content.getDisplayName();
                content.setSelectSb(chosen ? value : null);
                content.setClick(chosen);
                chip.setSelected(chosen);
                chip.setTextColor(chosen ? Color.parseColor("#CA141D") : Color.BLACK);
                selectedLabels.remove(name);
                selectedValues.remove(value);
                if (chosen) {
                    selectedLabels.add(name);
                    selectedValues.add(value);
                    nameAttr = name;
                    valueAttr = value;
                }
                // The record is keyed by the label's category. A null label sends a null category
                // and a null name.
                SearchRecordManager.getInstance().select(label == null ? null : label.getCategory(), name, value, chosen);
                // Dismissing after the record update closes the panel when the tap came from it,
                // and the new search then runs with the updated selection.
                dismiss();
                if (callback != null) {
                    callback.reloadSearch(true);
                }
            }
        });
        return chip;
    }

    /**
     * A value counts as chosen while its selectSb holds text.
     */
    public void prepareContent(LabelContent content) {
        if (content != null) {
            content.setClick(!TextUtils.isEmpty(content.getSelectSb()));
        }
    }

    public boolean isShowing() {
        return panel != null && panel.isShowing();
    }

    public void dismiss() {
        if (panel != null && panel.isShowing()) {
            panel.dismiss();
        }
        // Cleared even when the panel was already closed, so isShowing then answers false.
        panel = null;
    }

    /**
     * Folds the bar back: the open panel closes, the choices stay.
     */
    public void reset() {
        dismiss();
    }

    public List<String> getSelectedLabels() {
        return selectedLabels;
    }

    public List<String> getSelectedValues() {
        return selectedValues;
    }

    /**
     * @return the name of the label last chosen
     */
    public String getNameAttr() {
        return nameAttr;
    }

    /**
     * @return the value last chosen
     */
    public String getValueAttr() {
        return valueAttr;
    }

    /**
     * These return the same live lists as getSelectedLabels and getSelectedValues, not copies.
     */
    public List<String> getNameAttrList() {
        return selectedLabels;
    }

    public List<String> getValueAttrList() {
        return selectedValues;
    }
}
