package unnamed;

/**
 * An activity that knows which page the user goes to after signing in or out.
 */
public interface LoginTargetProvider {
    int getTargetPage();
}
