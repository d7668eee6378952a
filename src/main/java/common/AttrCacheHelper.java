package common;

import android.content.Context;

import com.jallevio.client.category.entities.AttrParentValueBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the attribute filter that a category's product list last received.
 */
public final class AttrCacheHelper {
    private static List<AttrParentValueBeen> lastAttrs = new ArrayList<>();

    private AttrCacheHelper() {
    }

    public static void save(Context context, List<AttrParentValueBeen> attrs) {
        lastAttrs = attrs == null ? new ArrayList<AttrParentValueBeen>() : new ArrayList<>(attrs);
    }
}
