package unnamed;

import java.util.Map;

/**
 * Follow state of discover accounts shared by the follow views: account id to 1 (followed) or
 * 0 (not followed). Created by the first ContentFollowView, cleared when the account changes.
 */
public class FollowStateCache {
    public static Map<String, Integer> stateMap;
}
