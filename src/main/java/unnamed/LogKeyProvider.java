package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Encrypts a log batch before a file sink writes it; LogManager.init takes one (null writes plain text).
 */
public interface LogKeyProvider {
    String encrypt(@NotNull String plain);
}
