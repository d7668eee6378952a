package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A list adapter that shows each string of its list as one plain text row. Written from its
 * caller (the main web tab puts it under its pull-to-refresh list).
 */
public class StringListAdapter extends ArrayAdapter<String> {
    public StringListAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
