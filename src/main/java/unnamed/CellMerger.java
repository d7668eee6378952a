package unnamed;

import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Adds a next page of cells to a card that the engine already shows, instead of setting all data
 * again. Written from its caller, uikit.BaseUIFragment.
 */
public final class CellMerger {
    private CellMerger() {
    }

    /**
     * items: the new cells; card: one entry, the card (as sent) that takes them, found by its id, or
     * the engine's last card when it has none.
     */
    public static void merge(TangramEngine engine, JSONArray items, JSONArray card) throws JSONException {
        Card target = engine.getCardById(card.getJSONObject(0).optString("id"));
        if (target == null) {
            List<Card> groups = engine.getGroupBasicAdapter().getGroups();
            if (groups.isEmpty()) {
                return;
            }
            target = groups.get(groups.size() - 1);
        }
        target.addCells(engine.parseComponent(target, items));
        target.notifyDataChange();
    }
}
