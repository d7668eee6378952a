package unnamed;

/**
 * A screen that tells which of its pages may show dialogs now (3: the cart).
 */
public interface DialogHost {
    int getDialogStatus();
}
