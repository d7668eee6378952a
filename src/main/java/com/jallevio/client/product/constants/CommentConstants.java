/*
 * Holds a single mutable static flag named enabled, false by default.
 */
package com.jallevio.client.product.constants;

public class CommentConstants {
    public static boolean enabled = false;
}
