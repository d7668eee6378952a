package unnamed;

import com.tmall.wireless.tangram.structure.card.ColumnCard;

/**
 * The UIKit card of 15 columns (Tangram's own column cards stop at five). Written from its callers.
 */
public class FifteenColumnLayout extends ColumnCard implements ColumnCountCell {
    public FifteenColumnLayout() {
        super(15);
    }

    @Override
    public int getColumnCount() {
        return 15;
    }
}
