package unnamed;

/**
 * The quantity row of a product page, shown or hidden by the buy bar as the SKU's button mode allows.
 */
public interface BuyAmountViewHandler {
    void showNumLayout();

    void hideNumLayout();

    /**
     * Shows the import notes of a cross-border SKU beside the quantity.
     */
    void handleGlobalGood();
}
