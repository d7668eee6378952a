/*
 * Declares one hide() operation, visible only inside this package.
 */
package com.jallevio.client.framework.view2;

interface IHide {
    /**
     * hide
     */
    public void hide();
}
