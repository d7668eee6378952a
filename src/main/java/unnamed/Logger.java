/*
 * A logging contract of sixteen methods, each taking a message and variadic arguments. How the
 * arguments combine with the message, and what separates methods such as log, print, write or
 * dump, is left to implementations.
 */
package unnamed;

public interface Logger {
    void verbose(String message, Object... args);
    void debug(String message, Object... args);
    void info(String message, Object... args);
    void warning(String message, Object... args);
    void error(String message, Object... args);
    void fatal(String message, Object... args);
    void trace(String message, Object... args);
    void notice(String message, Object... args);
    void alert(String message, Object... args);
    void emergency(String message, Object... args);
    void critical(String message, Object... args);
    void log(String message, Object... args);
    void print(String message, Object... args);
    void write(String message, Object... args);
    void report(String message, Object... args);
    void dump(String message, Object... args);
}
