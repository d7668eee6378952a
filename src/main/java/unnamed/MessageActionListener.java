/*
 * Receives either a plugin's channel data or a text message, each with a process state.
 */
package unnamed;

public interface MessageActionListener {
    void notifyMessage(String pluginId, PositionalByteChannel stream, int processState);
    void notifyState(String message, int processState);
}
