/*
 * Callback reporting a string result with a boolean flag, or an error message.
 */
package unnamed;

public interface ResultCallback8 {
    void onSuccuss(String result, boolean up);

    void onFail(String error);
}
