package unnamed;

import com.tmall.wireless.tangram.structure.card.ColumnCard;

/**
 * The UIKit card of 7 columns (Tangram's own column cards stop at five). Written from its callers.
 */
public class SevenColumnLayout extends ColumnCard implements ColumnCountCell {
    public SevenColumnLayout() {
        super(7);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }
}
