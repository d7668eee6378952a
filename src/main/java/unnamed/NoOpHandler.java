/*
 * Ignores the Consumer2 it is given; consume has an empty body.
 */
package unnamed;

public final class NoOpHandler {
    public static void consume(Consumer2 consumer2) {

    }
}
