package unnamed;

/**
 * Follows a marketing ads dialog: its picture is ready to show, or the user closed it after
 * the whole process, or cancelled it. eventType is where the dialog came from (0 home page).
 */
public interface DialogProcessListener {
    void onPrepareFinish(int eventType);

    void onFinish(int eventType);

    void onCancel(int eventType);
}
