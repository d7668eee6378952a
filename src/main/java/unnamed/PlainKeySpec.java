/*
 * An empty KeySpec implementation that holds no key material of its own.
 */
package unnamed;

import java.security.spec.KeySpec;

public class PlainKeySpec implements KeySpec {
}
