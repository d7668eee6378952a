/*
 * Three static hooks taking a result code, each with an empty body.
 */
package unnamed;

public class IntCallbacks {
    public static void onCodeA(int resultCode) { }
    public static void onCodeB(int resultCode) { }
    public static void onCodeC(int resultCode) { }
}
