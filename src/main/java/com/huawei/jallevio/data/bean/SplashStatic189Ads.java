/*
 * Serializable record of a static ad item. id, title, description, placeholder and updateDate are
 * public fields; only content is private, behind a getter and setter. No field is parsed or
 * validated.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SplashStatic189Ads implements Serializable {

    private static final long serialVersionUID = -1167250583705685594L;

    public String id;

    private String content;

    public String title;

    public String description;

    public String placeholder;

    public String updateDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
