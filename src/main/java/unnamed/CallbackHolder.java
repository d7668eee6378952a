/*
 * Wraps a CallbackTarget so it can be registered as a media player info listener.
 */
package unnamed;

public final class CallbackHolder implements MediaPlayerApi.OnInfoListener {
    public final CallbackTarget target;

    public CallbackHolder(CallbackTarget target) {
        this.target = target;
    }

}
