package unnamed;

public class GlobalFlags {
	/**
	 * Defaults to false until some code sets it.
	 */
	public static boolean enabled;

	/**
	 * When set, only ProductCommentNoneContentFragment resends a like after login; false until set.
	 */
	public static boolean ALL_SUPPORT;
}
