package unnamed;

/**
 * Told which item of a list the user picked (a shop, an address line).
 */
public interface OnItemSelectListener<T> {
    void onItemSelect(T item);
}
