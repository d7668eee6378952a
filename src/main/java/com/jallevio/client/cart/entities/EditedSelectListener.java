/*
 * Holds one select-all flag, which is false until resetAllSelected stores a new value.
 */
package com.jallevio.client.cart.entities;

public class EditedSelectListener {
    
    private boolean  allSelected;

    public boolean isAllSelected() {
        return allSelected;
    }

    public void resetAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

}
