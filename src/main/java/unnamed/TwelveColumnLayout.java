package unnamed;

import com.tmall.wireless.tangram.structure.card.ColumnCard;

/**
 * The UIKit card of 12 columns (Tangram's own column cards stop at five). Written from its callers.
 */
public class TwelveColumnLayout extends ColumnCard implements ColumnCountCell {
    public TwelveColumnLayout() {
        super(12);
    }

    @Override
    public int getColumnCount() {
        return 12;
    }
}
