/*
 * Declares an empty cart entity type with no fields or behaviour.
 */
package com.jallevio.client.cart.entities;

public class CartBPInfo {
}
