/*
 * Holds five strings, one for each action bar entry (index, category, cart, mine, find). Each is
 * stored by a setter and read back by an obtain getter with no checks or defaults, so any entry
 * that was never set reads as null.
 */
package com.jallevio.client.base.entities;

public class ActionBarBigLogo {
    private String cart;
    private String category;
    private String find;
    private String index;
    private String mine;

    public void setIndex(String indexUrl) {
        this.index = indexUrl;
    }

    public void setCategory(String categoryUrl) {
        this.category = categoryUrl;
    }

    public void setCart(String cartUrl) {
        this.cart = cartUrl;
    }

    public void setMine(String mineUrl) {
        this.mine = mineUrl;
    }

    public void setFind(String findUrl) {
        this.find = findUrl;
    }

    public String obtainIndex() {
        return this.index;
    }

    public String obtainCategory() {
        return this.category;
    }

    public String obtainCart() {
        return this.cart;
    }

    public String obtainMine() {
        return this.mine;
    }

    public String obtainFind() {
        return this.find;
    }
}
