package unnamed;

/**
 * An activity that hosts the app's AbstractFragment pages; a page keeps it as its host.
 */
public interface FragmentHostActivity {
}
