/*
 * Adds a single int loadLevel to the fields ResponseBean provides; it is 0 when never set.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

public class PreloadLevel extends ResponseBean {
    private static final long serialVersionUID = 8765297844124379251L;

    private int loadLevel;

    public int getLoadLevel() {
        return loadLevel;
    }

    public void setLoadLevel(int loadLevel) {
        this.loadLevel = loadLevel;
    }

}
