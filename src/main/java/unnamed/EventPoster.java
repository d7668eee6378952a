package unnamed;

public class EventPoster {

    /**
     * post event
     *
     * @param callback account status call back.
     */
    public void postEvent(AuthCallback callback) {
        // The result of the silent sign-in goes to the callback; nothing is returned here.
        NativeLoginManager.getInstance().signInSilently(callback);
    }

}
