package unnamed;

/**
 * The screen that hosts the home list (HonorListview casts its context to it): it decides whether
 * a pull far enough down opens the full-screen ("over screen") ad, and hears when that ad has
 * opened and when it has closed again. Written from its caller.
 */
public interface HomeRefreshHost {
    boolean canShowOverScreen();

    void onOverScreenShown();

    void onOverScreenHidden();
}
