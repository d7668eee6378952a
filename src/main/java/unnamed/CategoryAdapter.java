/*
 * Turns a list of first-level categories into list rows, each a title over a grid built by hand
 * from nested LinearLayouts, three cells to a line. getView takes or inflates a row, clears its
 * grid and refills it from the category's second-level list, and cell builds each cell with its
 * own tap handler. The list is read by reference, so the rows reflect whatever the page put in it
 * before its last notify.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.category.R;
import com.jallevio.client.category.entities.AndroidCategory;
import com.jallevio.client.utils.UIUtils;

import java.util.List;

/**
 * The rows of the sub-channel category page: each first-level category shows its name over a grid
 * of its second-level categories; a tap on a cell opens that category's page.
 */
public class CategoryAdapter extends BaseAdapter {
    private static final int COLUMNS = 3;

    /**
     * Held by reference, not copied; it may be null, and getCount then reports zero rows, so the
     * list never asks getItem for one.
     */
    private final List<AndroidCategory> categories;

    private final Context context;

    /**
     * The rows read the page's own list, which the page refills before it notifies. Both channel
     * types (categoryType 1 or 2) show their rows alike.
     */
    public CategoryAdapter(List<AndroidCategory> categories, Context context, int categoryType) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public AndroidCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflates only when the list offers no row to reuse; a reused row is refilled below.
            row = LayoutInflater.from(context).inflate(R.layout.subchannel_category_item, parent, false);
        }
        AndroidCategory category = getItem(position);
        ((TextView) row.findViewById(R.id.category_name)).setText(category.getName());
        LinearLayout grid = row.findViewById(R.id.category_grid);
        // A reused row still holds the previous category's cells; without this clear the new cells
        // would be added after them.
        grid.removeAllViews();
        List<AndroidCategory> subs = category.getSecondCategorys();
        // A category with no second-level list shows only its name over an empty grid.
        if (subs == null) {
            return row;
        }
        LinearLayout line = null;
        for (int i = 0; i < subs.size(); i++) {
            // Every third index starts a new line: with 7 subs, i = 0, 3 and 6 open lines holding
            // 3, 3 and 1 cells. Because i = 0 always opens a line, line is set before the first
            // addView.
            if (i % COLUMNS == 0) {
                line = new LinearLayout(context);
                line.setOrientation(LinearLayout.HORIZONTAL);
                // A weight sum of 3 with each cell weighted 1 gives every cell a third of the line
                // even on a short line, so the lone seventh cell fills one third instead of
                // stretching across.
                line.setWeightSum(COLUMNS);
                grid.addView(line);
            }
            line.addView(cell(subs.get(i)));
        }
        return row;
    }

    private TextView cell(final AndroidCategory sub) {
        TextView cell = new TextView(context);
        // Zero width with weight 1 lets the line's weight sum decide the cell's width.
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        cell.setGravity(Gravity.CENTER);
        int padding = UIUtils.dpToPx(context, 8);
        cell.setPadding(padding, padding, padding, padding);
        cell.setText(sub.getName());
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sub-category without a link does nothing when tapped.
                if (!TextUtils.isEmpty(sub.getCategoryUrl())) {
                    UIUtils.startActivityByPrdUrl(context, sub.getCategoryUrl());
                }
            }
        });
        return cell;
    }
}
