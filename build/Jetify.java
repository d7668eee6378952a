import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Run by build/prepare.sh (java -cp target/jetifier/* build/Jetify.java FROM TO...): rewrites each AAR FROM,
 * which binds the support library, to androidx with Jetifier's default mapping, into TO.
 */
public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // Jetifier's defaults: forward (not reversed), fallback by package for types its map lacks
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(files, true, false);
    }
}
