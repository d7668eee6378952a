package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.LabelContent;
import com.huawei.jallevio.data.bean.ProductLabel;

import java.util.List;

/**
 * The filter drawer of the search results: one block per category label, each with its values as
 * tappable chips. A tap selects or unselects the value in SearchRecordManager, tells the page the
 * filter changed and searches again; reset clears every choice.
 */
public class HotWordCallbacks {
    /**
     * The page, told after each change of the chosen values.
     */
    public interface HotWordListener {
        void onFilterChanged();
    }

    private final Context context;
    private ViewGroup container;
    private List<ProductLabel> labels;
    private SearchUiCallback uiCallback;
    private HotWordListener listener;
    private String sortType;
    private boolean paused;

    public HotWordCallbacks(Context context) {
        this.context = context;
    }

    public void bind(ViewGroup container, List<ProductLabel> labels, SearchUiCallback uiCallback, HotWordListener listener) {
        this.container = container;
        this.labels = labels;
        this.uiCallback = uiCallback;
        this.listener = listener;
        refresh();
    }

    /**
     * Marks the label named name as the chosen category and redraws.
     */
    public void showLabel(String name, ProductLabel label, SearchUiCallback uiCallback) {
        if (labels != null) {
            for (ProductLabel each : labels) {
                if (each != null) {
                    each.setSelect(each == label || (name != null && name.equals(each.getCategoryName())));
                }
            }
        }
        refresh();
        if (uiCallback != null) {
            uiCallback.refreshLabels();
        }
    }

    /**
     * Redraws the drawer from the bound labels and the current choices.
     */
    public void refresh() {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (labels == null) {
            return;
        }
        int padding = CommonUtils2.dpToPx(context, 8.0f);
        for (final ProductLabel label : labels) {
            if (label == null) {
                continue;
            }
            TextView title = new TextView(context);
            title.setPadding(padding, padding, padding, 0);
            title.setText(label.getCategoryName());
            container.addView(title);
            if (label.getLabelContentList() == null) {
                continue;
            }
            LinearLayout chips = new LinearLayout(context);
            chips.setOrientation(LinearLayout.VERTICAL);
            for (final LabelContent content : label.getLabelContentList()) {
                if (content == null) {
                    continue;
                }
                final TextView chip = new TextView(context);
                chip.setPadding(padding * 2, padding, padding, padding);
                chip.setText(content.getDisplayName());
                boolean chosen = SearchRecordManager.getInstance().isSelected(label.getCategoryName(), content.getDisplayName());
                content.setClick(chosen);
                chip.setSelected(chosen);
                chip.setTextColor(chosen ? Color.parseColor("#CA141D") : Color.BLACK);
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onChipClick(label, content);
                    }
                });
                chips.addView(chip);
            }
            container.addView(chips);
        }
    }

    private void onChipClick(ProductLabel label, LabelContent content) {
        if (paused) {
            return;
        }
        boolean chosen = !content.isClick();
        SearchRecordManager.getInstance().select(label.getCategory(), label.getCategoryName(), content.getDisplayName(), chosen);
        refresh();
        if (listener != null) {
            listener.onFilterChanged();
        }
        if (uiCallback != null) {
            uiCallback.reloadSearch(true);
        }
    }

    /**
     * Drops every chosen value and searches again without filters.
     */
    public void reset() {
        SearchRecordManager.getInstance().setSelectedLabel(null);
        refresh();
        if (listener != null) {
            listener.onFilterChanged();
        }
        if (uiCallback != null) {
            uiCallback.reloadSearch(true);
        }
    }

    /**
     * The sort the results are in, kept with the drawer's choices.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /**
     * While the page is not in front, taps change nothing.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * Forgets the page and empties the drawer.
     */
    public void release() {
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        uiCallback = null;
        listener = null;
    }
}
