/*
 * Binds a list of ranking models into plain TextView rows built in code. Each row shows its
 * 1-based rank, two spaces and the model's title. A null list yields no rows, and a recycled view
 * is reused only when it is a TextView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.vmall.data.bean.SearchRankingModel;

import java.util.List;

/**
 * The hot-search ranking under the search box: one row a title, numbered from 1. The page reads
 * the clicked row's title and link from its own list.
 */
public class RankingAdapter extends BaseAdapter {
    private final List<SearchRankingModel> rankingList;
    private final Context context;

    public RankingAdapter(List<SearchRankingModel> rankingList, Context context) {
        this.rankingList = rankingList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return rankingList == null ? 0 : rankingList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankingList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = CommonUtils2.dpToPx(context, 12.0f);
        row.setPadding(padding, padding, padding, padding);
        SearchRankingModel model = rankingList.get(position);
        // The rank is the position plus one, so position 0 with title "abc" reads "1  abc". A null
        // model or null title leaves only "1  ".
        row.setText((position + 1) + "  " + (model == null || model.getTitle() == null ? "" : model.getTitle()));
        return row;
    }
}
