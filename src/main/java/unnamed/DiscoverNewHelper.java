/*
 * Singleton facade that forwards like and dislike actions to the static methods of
 * DiscoverNewManager. It adds no logic of its own: context, id, type or push key and callback pass
 * through unchanged. Any result reaches the caller through the given RequestCallback.
 */
package unnamed;

import android.content.Context;

import com.jallevio.client.discovernew.manager.DiscoverNewManager;

public class DiscoverNewHelper {

    public static DiscoverNewHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 点赞
     */
    public void like(Context context, String id, String likeType, RequestCallback requestCallback) {
        DiscoverNewManager.like(context, id, likeType, requestCallback);
    }

    /**
     * 不感兴趣
     */
    public void dislike(Context context, String id, String pushKey, RequestCallback requestCallback) {
        DiscoverNewManager.dislike(context, id, pushKey, requestCallback);
    }

    /**
     * Holder idiom: as a nested class, it is initialized on its first use by getInstance, so the
     * shared instance is created then, once per class loader.
     */
    public static class SingletonHolder {
        public static DiscoverNewHelper mDiscoverNewHelper = new DiscoverNewHelper();

        public static DiscoverNewHelper getInstance() {
            return mDiscoverNewHelper;
        }
    }
}
