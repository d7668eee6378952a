package unnamed;

public class GlobalFlags {
	/**
	 * Defaults to false until some code sets it.
	 */
	public static boolean enabled;
}
