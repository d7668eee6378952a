/*
 * Shared, lazily created ImageListener that ignores every event; getInstance is synchronized, so
 * only one instance is made.
 */
package unnamed;

public class NoOpListener implements ImageListener {

  public static NoOpListener instance;

  public static synchronized NoOpListener getInstance() {
    if (instance == null) {
      instance = new NoOpListener();
    }

    return instance;
  }

  @Override
  public void onEvent(ImageEvent event) {}
}
