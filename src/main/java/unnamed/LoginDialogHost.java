package unnamed;

/**
 * An activity that shows the login progress dialog, and tells whether it is up.
 */
public interface LoginDialogHost {
    boolean isLoginDialogShowing();
}
