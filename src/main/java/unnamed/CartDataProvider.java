package unnamed;

/**
 * Hears a cart row's quantity stepper: each step at once, and once more when the steps have
 * settled.
 */
public interface CartDataProvider {
    void onNumChanged(int num);

    void notifyDataChanged();
}
