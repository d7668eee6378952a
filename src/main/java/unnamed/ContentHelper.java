package unnamed;

import android.text.TextUtils;

import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;

/**
 * Helpers for UIKit content cards: the page ids and data source types that go into their
 * reports, and the like data that a like or unlike hands to the discover pages. Written from its
 * callers.
 */
public final class ContentHelper {
    private static final String TAG = "ContentHelper";

    private ContentHelper() {
    }

    /**
     * A page id as the reports carry it: the number without padding (" 0012" gives "12"). Empty
     * gives null; text that is not a number is kept as it is.
     */
    public static String convertPageId(String pageId) {
        if (TextUtils.isEmpty(pageId) || "null".equals(pageId)) {
            return null;
        }
        try {
            return new BigInteger(pageId.trim()).toString();
        } catch (NumberFormatException e) {
            LogManager.Companion.warn(TAG, "convertPageId not a number");
            return pageId;
        }
    }

    /**
     * The data source type of a product card for the reports: "1" and "2" are kept, an empty
     * type counts as "1" (operation configured).
     */
    public static String convertDataSourceType(String dataSourceType) {
        if (TextUtils.isEmpty(dataSourceType)) {
            return "1";
        }
        return dataSourceType.trim();
    }

    /**
     * The like data of a content cell as JSON of a content detail: its fields with contentId,
     * isLike and likeCount set for the new state.
     */
    public static String buildLikeData(BaseCell cell, boolean liked) {
        JSONObject data = new JSONObject();
        try {
            if (cell.extras != null) {
                data = new JSONObject(cell.extras.toString());
            }
            data.put("contentId", cell.optStringParam("id"));
            data.put("isLike", liked);
            data.put("likeCount", cell.optStringParam("voteupAmount"));
        } catch (JSONException e) {
            LogManager.Companion.warn(TAG, "buildLikeData JSONException");
        }
        return data.toString();
    }

    /**
     * Sets the state (Constants.TangramMoreCode) of a page's "more" cell, the first item of its last
     * block ({"items":[{"hasMore":...}]}), and the page's code to match.
     */
    public static void setMoreCode(JSONArray dataSource, int code,
                                   com.huawei.jallevio.data.bean.uikit.PageInfo pageInfo) {
        JSONObject last = dataSource == null ? null : dataSource.optJSONObject(dataSource.length() - 1);
        JSONArray items = last == null ? null : last.optJSONArray("items");
        JSONObject more = items == null ? null : items.optJSONObject(0);
        if (more != null) {
            try {
                more.put("hasMore", code);
            } catch (JSONException e) {
                LogManager.Companion.warn(TAG, "setMoreCode JSONException");
            }
        }
        pageInfo.setCode(code);
    }
}
