package unnamed;

/**
 * Lets a view group draw its children in z-index order instead of child order.
 */
public interface ChildDrawingOrder {

    /**
     * Update drawing order of children.
     */
    void updateDrawingOrder();

    /**
     * Return the index of the child to draw at the given position of the z-index ordered list.
     *
     * @param index the current iteration index
     * @return the index of the child to draw next
     */
    int getZIndexMappedChildIndex(int index);

}
