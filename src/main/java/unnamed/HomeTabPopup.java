package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.home.entities.SubnavCheckStatus;
import com.jallevio.client.home.view.HomeTabPopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pop-up under the home search bar that lists every tab of the home pages; tapping one goes
 * to that tab through the callback. Written from its caller (MainPagesFragment).
 */
public class HomeTabPopup extends PopupWindow {
    private static final int COLUMNS = 4;

    private HomeTabPopupAdapter adapter;

    public void init(Context context, List<SubnavCheckStatus> tabs, MainFragmentCallback callback) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        recyclerView.setBackgroundColor(Color.WHITE);
        adapter = new HomeTabPopupAdapter(context, tabs, callback);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void updateData(List<SubnavCheckStatus> tabs) {
        if (adapter != null) {
            // The adapter refills the list it holds from the one given, so it gets a copy: the
            // caller's list may be that same list.
            adapter.setTabs(new ArrayList<>(tabs));
        }
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }
}
