/*
 * Supplies a parameter map, its key set and related ParamsOptions.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public interface ParamsProvider {
    Map getParams();

    ParamsOptions getOptions();

    Set getKeys();
}
