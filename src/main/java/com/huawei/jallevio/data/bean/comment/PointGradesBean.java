/*
 * A serializable holder of two PointBean lists, contentGrade and imageGrade. Each is null until
 * its setter runs. The getters return the stored list itself rather than a copy, so callers must
 * null-check and share it.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;
import java.util.List;

public class PointGradesBean implements Serializable {
    private static final long serialVersionUID = 1452060138821764357L;
    private List<PointBean> contentGrade;
    private List<PointBean> imageGrade;

    public List<PointBean> getImageGrade() {
        return this.imageGrade;
    }

    public void setImageGrade(List<PointBean> imageGrade) {
        this.imageGrade = imageGrade;
    }

    public List<PointBean> getContentGrade() {
        return this.contentGrade;
    }

    public void setContentGrade(List<PointBean> contentGrade) {
        this.contentGrade = contentGrade;
    }
}
