package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jallevio.client.R;
import com.jallevio.client.framework.view.CloumNavigator;

/**
 * The search bar of the result page: the keyword box, the list/grid style button and the sort tabs
 * under it. Focusing the box while results show takes the page back to typing, unless the filter
 * drawer is open.
 */
public class SearchBarHelper {
    private final Activity activity;
    private final CoordinatorLayout resultLayout;
    private final EditText searchInput;
    private final View.OnClickListener clickListener;
    private final SearchUiCallback callback;
    private View styleButton;
    private boolean editing = true;

    public SearchBarHelper(Activity activity, CoordinatorLayout resultLayout, EditText searchInput,
        View.OnClickListener clickListener, SearchUiCallback callback) {
        this.activity = activity;
        this.resultLayout = resultLayout;
        this.searchInput = searchInput;
        this.clickListener = clickListener;
        this.callback = callback;
    }

    public void init() {
        styleButton = activity.findViewById(R.id.style_change_i);
        if (searchInput != null) {
            searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus && !editing && !callback.isDrawerShowing()) {
                        editing = true;
                        callback.enterSearchMode();
                    }
                }
            });
        }
    }

    /**
     * The list/grid style button; a detached view when the layout has none.
     */
    public View getStyleButton() {
        if (styleButton == null) {
            styleButton = new View(activity);
            styleButton.setOnClickListener(clickListener);
        }
        return styleButton;
    }

    private CloumNavigator navigator() {
        View view = resultLayout == null ? null : resultLayout.findViewById(R.id.navigator_view);
        return view instanceof CloumNavigator ? (CloumNavigator) view : null;
    }

    public void selectTab(int index) {
        CloumNavigator navigator = navigator();
        if (navigator != null) {
            navigator.selectTab(navigator.navigatorContainer, index);
        }
    }

    /**
     * Shows on the style button the style a tap switches to.
     */
    public void setListStyle(boolean listShown) {
        getStyleButton().setBackgroundResource(listShown ? R.drawable.search_icon_list_pressed
            : R.drawable.search_icon_card_pressed);
    }

    /**
     * Enables or disables the filter tab (the last sort tab).
     */
    public void setFilterEnabled(boolean enabled) {
        CloumNavigator navigator = navigator();
        if (navigator != null && navigator.items.size() > 4 && navigator.items.get(4).getView() != null) {
            navigator.items.get(4).getView().setEnabled(enabled);
        }
    }

    public void setKeyword(String keyword) {
        if (searchInput != null && keyword != null && !keyword.equals(searchInput.getText().toString())) {
            searchInput.setText(keyword);
            searchInput.setSelection(keyword.length());
        }
    }

    /**
     * Off while results show: the box keeps the keyword without a cursor until it is focused again.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        if (searchInput != null) {
            searchInput.setCursorVisible(editing);
            if (!editing) {
                searchInput.clearFocus();
            }
        }
    }
}
