package unnamed;

/**
 * Hears the check boxes of the cart's rows: an item checked or unchecked in the cart's normal
 * list, and in its edit list (the items marked for deletion).
 */
public interface CartEventHandler {
    void addSelected(String itemId);

    void removeSelected(String itemId);

    void addEditSelected(String itemId);

    void removeEditSelected(String itemId);
}
