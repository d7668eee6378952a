/*
 * Declares a category search screen that adds nothing to SearchActivity's behaviour.
 */
package com.jallevio.client.search.activity;

public class CategorySearchActivity extends SearchActivity {
}
