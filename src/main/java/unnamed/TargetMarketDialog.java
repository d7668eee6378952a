package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The target-market (targeted marketing) dialog that UIUtils.showTargetMarketDialog closes.
 */
public class TargetMarketDialog extends Dialog {
    public TargetMarketDialog(Context context) {
        super(context);
    }
}
