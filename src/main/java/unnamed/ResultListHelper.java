package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ProductLabel;
import com.jallevio.client.R;

import java.util.List;

/**
 * The first-category header over the search results: a row of category chips, one for the grid
 * and one for the list. A chip carries its index under R.id.first_category and clicks through the
 * page's listener, which calls setSelection; the chosen category is then reported as the
 * attribute path of product clicks and exposures.
 */
public class ResultListHelper {
    private static final int FOLDED_COUNT = 4;

    private final Context context;
    private final View.OnClickListener clickListener;
    private final boolean showHeader;
    private final HorizontalScrollView listHeader;
    private final HorizontalScrollView gridHeader;
    private final LinearLayout listRow;
    private final LinearLayout gridRow;
    private ListView listHeaderOwner;
    private ListView gridHeaderOwner;
    private List<ProductLabel> labels;
    private ProductLabel selected;

    public ResultListHelper(Context context, View.OnClickListener clickListener, boolean showHeader) {
        this.context = context;
        this.clickListener = clickListener;
        this.showHeader = showHeader;
        listRow = new LinearLayout(context);
        gridRow = new LinearLayout(context);
        listHeader = new HorizontalScrollView(context);
        listHeader.addView(listRow);
        gridHeader = new HorizontalScrollView(context);
        gridHeader.addView(gridRow);
        listHeader.setVisibility(View.GONE);
        gridHeader.setVisibility(View.GONE);
    }

    public void bindListView(ListView listView) {
        if (listHeaderOwner == null && addHeader(listView, listHeader)) {
            listHeaderOwner = listView;
        }
    }

    public void bindGridView(ListView gridView) {
        if (gridHeaderOwner == null && addHeader(gridView, gridHeader)) {
            gridHeaderOwner = gridView;
        }
    }

    private boolean addHeader(ListView listView, View header) {
        // A header view belongs to one list only, so each row is added once; the category row is
        // not shown at all on pages that open without it (the category page, expanded mode).
        if (showHeader && listView != null) {
            listView.addHeaderView(header, null, false);
            return true;
        }
        return false;
    }

    /**
     * Fills the grid's row; with showAll false only the first four categories show.
     */
    public void bindDefaultStyle(List<ProductLabel> labels, boolean showAll, int searchMode, String labelKey) {
        fill(gridRow, gridHeader, labels, showAll, labelKey);
    }

    /**
     * Fills the list's row the same way.
     */
    public void bindOtherStyle(List<ProductLabel> labels, boolean showAll, int searchMode, String labelKey) {
        fill(listRow, listHeader, labels, showAll, labelKey);
    }

    private void fill(LinearLayout row, View header, List<ProductLabel> labels, boolean showAll, String labelKey) {
        this.labels = labels;
        row.removeAllViews();
        if (CommonUtils2.isEmpty(labels)) {
            header.setVisibility(View.GONE);
            return;
        }
        header.setVisibility(View.VISIBLE);
        int count = showAll ? labels.size() : Math.min(FOLDED_COUNT, labels.size());
        int padding = CommonUtils2.dpToPx(context, 8.0f);
        for (int i = 0; i < count; i++) {
            ProductLabel label = labels.get(i);
            if (label == null) {
                continue;
            }
            if (labelKey != null && labelKey.equals(label.getCategory())) {
                selected = label;
            }
            TextView chip = new TextView(context);
            chip.setId(R.id.first_category_cv);
            chip.setTag(R.id.first_category, i);
            chip.setPadding(padding * 2, padding, padding * 2, padding);
            chip.setText(label.getCategoryName());
            chip.setOnClickListener(clickListener);
            mark(chip, label == selected);
            row.addView(chip);
        }
    }

    private static void mark(View chip, boolean chosen) {
        chip.setSelected(chosen);
        if (chip instanceof TextView) {
            ((TextView) chip).setTextColor(chosen ? Color.parseColor("#CA141D") : Color.BLACK);
        }
    }

    /**
     * Chooses the category at index in both rows.
     */
    public void setSelection(int index) {
        selected = labels != null && index >= 0 && index < labels.size() ? labels.get(index) : null;
        for (LinearLayout row : new LinearLayout[] {listRow, gridRow}) {
            for (int i = 0; i < row.getChildCount(); i++) {
                mark(row.getChildAt(i), selected != null && Integer.valueOf(index).equals(row.getChildAt(i).getTag(R.id.first_category)));
            }
        }
    }

    /**
     * @return the chosen category's name, or null
     */
    public String getNameAttrPath() {
        return selected == null ? null : selected.getCategoryName();
    }

    /**
     * @return the chosen category's id, or null
     */
    public String getValueAttrPath() {
        return selected == null ? null : selected.getCategory();
    }

    /**
     * Empties the grid's row (isGrid) or the list's after the labels were cleared.
     */
    public void refresh(boolean isGrid) {
        selected = null;
        (isGrid ? gridRow : listRow).removeAllViews();
        (isGrid ? gridHeader : listHeader).setVisibility(View.GONE);
    }
}
