/*
 * Immutable holder for a product's timed-purchase state. It holds countdown and reminder flags,
 * the start, end and current times, the selected id and the inventory. All values are set once in
 * the constructor and only read afterwards.
 */
package com.jallevio.client.product.entities;

public class TimingToBuy {
    private final int rushCountDown;
    private final int isShowReminder;
    private final long startTime;
    private final long endTime;
    private final long nowTime;
    private final String selectedSukId;
    private final int inventory;

    /**
     * Values are stored exactly as given. No ordering between startTime, endTime and nowTime is
     * checked, and no range is enforced on the int flags or on inventory.
     */
    public TimingToBuy(int rushCountDown, int isShowReminder, long startTime, long endTime, long nowTime, String selectedSukId, int inventory) {
        this.rushCountDown = rushCountDown;
        this.isShowReminder = isShowReminder;
        this.startTime = startTime;
        this.endTime = endTime;
        this.nowTime = nowTime;
        this.selectedSukId = selectedSukId;
        this.inventory = inventory;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getInventory() {
        return inventory;
    }

    public int getIsShowReminder() {
        return isShowReminder;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getRushCountDown() {
        return rushCountDown;
    }

    public String getSelectedSukId() {
        return selectedSukId;
    }

    public long getStartTime() {
        return startTime;
    }
}
