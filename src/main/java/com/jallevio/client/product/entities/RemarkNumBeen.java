/*
 * A serializable wrapper around one PrdRemarkNum, read through obtainPrdRemarkNum.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * Remark counting information
 *
 */
public class RemarkNumBeen implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms of this class readable after compatible
     * changes to it.
     */
    private static final long serialVersionUID = 7143900501612453808L;

    private PrdRemarkNum prdRemarkNum;

    public PrdRemarkNum obtainPrdRemarkNum() {
        return prdRemarkNum;
    }

    public void setPrdRemarkNum(PrdRemarkNum prdRemarkNum) {
        this.prdRemarkNum = prdRemarkNum;
    }

}
