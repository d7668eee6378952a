/*
 * Serializable holder for one question: a title, a score kept as text, and a list of item strings,
 * with no logic of its own.
 */
package com.jallevio.client.uikit.pushcoupon;

import java.io.Serializable;
import java.util.List;

public class HoverQuestion implements Serializable {
    private static final long serialVersionUID = -8464855369944681063L;
    /**
     * Null until set, and the list reference is stored and returned as is.
     */
    private List<String> item;

    private String score;

    private String title;

    public List<String> getItem() {
        return item;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setItem(List<String> item) {
        this.item = item;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
