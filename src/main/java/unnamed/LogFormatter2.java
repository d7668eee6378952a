package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Turns one event record into the line that a log sink writes.
 */
public interface LogFormatter2 {
    String format(@NotNull EventRecord record);
}
