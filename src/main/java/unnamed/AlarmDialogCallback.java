package unnamed;

/**
 * Told what the sale-reminder dialog (AlarmDialogUtils) did: a reminder set (isAdd) or removed, for
 * the row at position, whose goods page is url.
 */
public interface AlarmDialogCallback {
    void onAlarmSet(boolean isAdd, int position, String url);
}
