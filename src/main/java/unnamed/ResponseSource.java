/*
 * Exposes three integer values and a text read that may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ResponseSource {
    int getFirstValue();

    int getSecondValue();

    int getThirdValue();

    String readText() throws IOException;
}
