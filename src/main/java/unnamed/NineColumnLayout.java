package unnamed;

import com.tmall.wireless.tangram.structure.card.ColumnCard;

/**
 * The UIKit card of 9 columns (Tangram's own column cards stop at five). Written from its callers.
 */
public class NineColumnLayout extends ColumnCard implements ColumnCountCell {
    public NineColumnLayout() {
        super(9);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }
}
