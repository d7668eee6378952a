package unnamed;

import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.ExposureSupport;

/**
 * The exposure support that the UIKit pages add to their Tangram engine. The cells report their own
 * exposure (cellInited hands it here and the views send their analytics); a whole card's exposure
 * needs nothing more. Written from its callers.
 */
public class CellSupportB extends ExposureSupport {
    public CellSupportB() {
        setOptimizedMode(true);
    }

    @Override
    public void onExposure(Card card, int offset, int position) {
    }
}
