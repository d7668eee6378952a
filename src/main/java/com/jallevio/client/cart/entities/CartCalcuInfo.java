package com.jallevio.client.cart.entities;

/**
 * Item-level line of a price calculation (CartCalcuPriceEntity, CartCalcuBundleInfo). Nothing of
 * the app reads its fields.
 */
public class CartCalcuInfo {
}
