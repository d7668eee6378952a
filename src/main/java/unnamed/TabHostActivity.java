package unnamed;

import java.util.List;

/**
 * A main screen whose tabs are fragments: the cart page hosted in it acts only while it is the
 * current tab (index 3).
 */
public interface TabHostActivity {
    List<?> getFragments();

    int getCurrentTab();
}
