package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.SearchWordData;

import java.util.List;

/**
 * The suggestion (link word) list under the search box. Each item is the word as the server sends
 * it, with the typed part wrapped in a red font tag; the row shows it styled, and getItem hands the
 * raw text back to the page, which strips the tag before searching.
 */
public class KeyWordHelper extends BaseAdapter {
    private List<SearchWordData> words;
    private final Context context;
    /**
     * wide rows (large screens) get more side padding
     */
    private final boolean wide;

    public KeyWordHelper(List<SearchWordData> words, Context context, boolean wide) {
        this.words = words;
        this.context = context;
        this.wide = wide;
    }

    public void setData(List<SearchWordData> words) {
        this.words = words;
    }

    @Override
    public int getCount() {
        return words == null ? 0 : words.size();
    }

    @Override
    public Object getItem(int position) {
        SearchWordData word = words.get(position);
        return word == null || word.getKeyWord() == null ? "" : word.getKeyWord();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int side = CommonUtils2.dpToPx(context, wide ? 24.0f : 16.0f);
        int vertical = CommonUtils2.dpToPx(context, 12.0f);
        row.setPadding(side, vertical, side, vertical);
        row.setText(Html.fromHtml((String) getItem(position)));
        return row;
    }
}
