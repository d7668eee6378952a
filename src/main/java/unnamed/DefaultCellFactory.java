package unnamed;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.CellSupport;

/**
 * The cell support of the UIKit pages' Tangram engine: every parsed cell is kept, and a cell whose
 * view fails to bind is logged instead of stopping the page. Written from its callers.
 */
public class DefaultCellFactory extends CellSupport {
    @Override
    public boolean isValid(BaseCell cell) {
        return true;
    }

    @Override
    public void onBindViewException(BaseCell cell, View view, Exception exception) {
        Logger2.INSTANCE.error("DefaultCellFactory", "bind " + cell.stringType + ": " + exception);
    }
}
