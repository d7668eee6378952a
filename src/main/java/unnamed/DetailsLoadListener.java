package unnamed;

/**
 * A product page that hears that a sale reminder was set for its SKU (ProductdetailClickLogic
 * calls it when its context implements it).
 */
public interface DetailsLoadListener {
    void onRemindSet();
}
