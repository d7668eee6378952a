package unnamed;

import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.mine.IComponentMine;
import com.jallevio.client.framework.utils.CommonUtils;

import java.util.List;

/**
 * The null-safe list and text checks that callers reach under this name; they are
 * CommonUtils' checks (framework utils). Only the members with a plain counterpart there.
 */
public class ListUtils {
    /**
     * The certificate hash of the preinstalled account app, which BaseUtils.isTrustedPackage
     * compares. It is not in the tree: with none, no package is trusted this way and the
     * signature check that follows decides.
     */
    public static final String hwidPreinstallKey = "";

    public static boolean contains(String source, String target) {
        return CommonUtils.containsText(source, target);
    }

    public static boolean containsText(String source, String target) {
        return CommonUtils.containsText(source, target);
    }

    public static boolean isValidIndex(List list, int index) {
        return CommonUtils.isValidIndex(list, index);
    }

    public static boolean isIndexValid(List list, int index) {
        return CommonUtils.isValidIndex(list, index);
    }

    public static boolean hasIndex(List list, int index) {
        return CommonUtils.isValidIndex(list, index);
    }

    /** The caller's log tag: its class name as given. */
    public static String getTag(String className) {
        return className;
    }

    /** Closes the dialogs that the user centre's component keeps open for this context. */
    public static void releaseDialog(Context context) {
        IComponent mineComponent = VMRouter.navigation("/component_mine/mine");
        if (mineComponent instanceof IComponentMine) {
            ((IComponentMine) mineComponent).releaseDialog(context);
        }
    }
}
