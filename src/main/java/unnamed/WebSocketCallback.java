/*
 * Listener for WebSocket lifecycle events, each passing its data as a String.
 */
package unnamed;

public interface WebSocketCallback {

    void onOpen();
    void onMessage(String text);
    void onClosed(String code);
    void onError(String s);
    void onFailure(String s);
}
