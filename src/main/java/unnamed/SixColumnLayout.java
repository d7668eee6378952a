package unnamed;

import com.tmall.wireless.tangram.structure.card.ColumnCard;

/**
 * The UIKit card of 6 columns (Tangram's own column cards stop at five). Written from its callers.
 */
public class SixColumnLayout extends ColumnCard implements ColumnCountCell {
    public SixColumnLayout() {
        super(6);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }
}
