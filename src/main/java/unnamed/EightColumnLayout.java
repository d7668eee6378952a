package unnamed;

import com.tmall.wireless.tangram.structure.card.ColumnCard;

/**
 * The UIKit card of 8 columns (Tangram's own column cards stop at five). Written from its callers.
 */
public class EightColumnLayout extends ColumnCard implements ColumnCountCell {
    public EightColumnLayout() {
        super(8);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }
}
