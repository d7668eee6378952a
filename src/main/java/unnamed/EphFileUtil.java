/*
 * Writes a string as UTF-8 into the app-private file "ephData", replacing its earlier contents; an
 * IOException is logged and not rethrown.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class EphFileUtil {
    public static void saveEphData(final String data) {
        try (final FileOutputStream out = AppGlobals.getApplication().openFileOutput("ephData", 0)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
        catch (IOException ex) {
            Log2.error("FileUtil", "save to file failed");
        }
    }
}
