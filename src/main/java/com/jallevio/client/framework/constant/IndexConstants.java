/*
 * Lets an implementing type report a single integer index through getIndex.
 */
package com.jallevio.client.framework.constant;

public interface IndexConstants {
    int getIndex();
}
