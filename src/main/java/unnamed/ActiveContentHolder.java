package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.jallevio.data.bean.ActiveModel;

import java.util.List;

/**
 * The campaign ("active content") area of a search screen: shown while the search has campaigns
 * for the keyword, hidden otherwise.
 */
public class ActiveContentHolder {
    private final RelativeLayout rootLayout;
    private List<ActiveModel> activeModels;

    public ActiveContentHolder(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * Starts hidden until campaigns arrive.
     */
    public void init() {
        setVisibility(View.GONE);
    }

    public void setData(List<ActiveModel> activeModels) {
        this.activeModels = activeModels;
        setVisibility(CommonUtils2.isEmpty(activeModels) ? View.GONE : View.VISIBLE);
    }

    public void setVisibility(int visibility) {
        if (rootLayout != null) {
            rootLayout.setVisibility(visibility);
        }
    }
}
