package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's list (later pages appended to it show after a notify), one row
 * of the given layout per item; the subclass fills the row.
 */
public abstract class RowListAdapter<T> extends BaseAdapter {
    protected final Context context;

    private final List<T> items;

    private final int rowLayout;

    protected RowListAdapter(Context context, List<T> items, int rowLayout) {
        this.context = context;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    protected abstract void bindRow(View row, T item);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
            : LayoutInflater.from(context).inflate(rowLayout, parent, false);
        bindRow(row, items.get(position));
        return row;
    }
}
