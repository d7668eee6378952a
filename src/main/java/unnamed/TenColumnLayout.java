package unnamed;

import com.tmall.wireless.tangram.structure.card.ColumnCard;

/**
 * The UIKit card of 10 columns (Tangram's own column cards stop at five). Written from its callers.
 */
public class TenColumnLayout extends ColumnCard implements ColumnCountCell {
    public TenColumnLayout() {
        super(10);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }
}
