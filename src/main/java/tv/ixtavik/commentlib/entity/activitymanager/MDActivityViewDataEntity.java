/*
 * Parses an activity's view statistics from JSON: the viewer count, whether a virtual base and
 * multiplier apply, those two values, an older total visit count, and a full-count display flag.
 * jsonToEntity fills every field through its setter and uses a fixed default for each missing key.
 */
package tv.ixtavik.commentlib.entity.activitymanager;

import org.json.JSONObject;

import tv.ixtavik.commentlib.entity.MDEntity;

/**
 * @description 活动信息里面的view_date
 */

public class MDActivityViewDataEntity extends MDEntity {
    private long viewNum;       //观看人数
    private int  viewNumType;   //虚拟基数、倍率支持类型。0：不支持，1：支持。
    private double viewNumMultiple;  //倍率
    private long viewNumBasic;     //虚拟基数
    private long oldTotalVisitNum;   //原总在线, 针对于新版在线统计去除虚拟数，但老活动不影响, 若为0则不处理
    private boolean showFullOnlineNum;  //全量：true, 否则是移动端

    /**
     * Defaults are 0 for every count and for view_num_type, 1 for the multiplier, and false for
     * the flag. An empty object therefore gives viewNum 0, viewNumType 0, multiplier 1.0,
     * viewNumBasic 0, oldTotalVisitNum 0 and showFullOnlineNum false.
     */
    public static MDActivityViewDataEntity jsonToEntity(JSONObject obj) {
        MDActivityViewDataEntity viewDataEntity = new MDActivityViewDataEntity();
        viewDataEntity.setViewNum(obj.optLong("view_num", 0));

        //虚拟基数、倍率支持类型。0：不支持，1：支持。
        viewDataEntity.setViewNumType(obj.optInt("view_num_type", 0));

        // The multiplier defaults to 1, unlike the other numbers. A missing key then acts as a
        // neutral factor: 500 viewers times 1 stays 500 instead of becoming 0.
        viewDataEntity.setViewNumMultiple(obj.optDouble("view_num_multiple", 1));

        viewDataEntity.setViewNumBasic(obj.optLong("view_num_basic", 0));

        // Zero is the default here, and by the field's own note, a zero old total means it is not
        // applied.
        viewDataEntity.setOldTotalVisitNum(obj.optLong("old_total_visit_num", 0));

        viewDataEntity.setShowFullOnlineNum(obj.optBoolean("show_full_online_num", false));

        return viewDataEntity;
    }

    public long getOldTotalVisitNum() {
        return oldTotalVisitNum;
    }

    public long getViewNum() {
        return viewNum;
    }

    public long getViewNumBasic() {
        return viewNumBasic;
    }

    public double getViewNumMultiple() {
        return viewNumMultiple;
    }

    public int getViewNumType() {
        return viewNumType;
    }

    public boolean isShowFullOnlineNum() {
        return showFullOnlineNum;
    }

    public void setOldTotalVisitNum(long oldTotalVisitNum) {
        this.oldTotalVisitNum = oldTotalVisitNum;
    }

    public void setShowFullOnlineNum(boolean showFullOnlineNum) {
        this.showFullOnlineNum = showFullOnlineNum;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }

    public void setViewNumBasic(long viewNumBasic) {
        this.viewNumBasic = viewNumBasic;
    }

    public void setViewNumMultiple(double viewNumMultiple) {
        this.viewNumMultiple = viewNumMultiple;
    }

    public void setViewNumType(int viewNumType) {
        this.viewNumType = viewNumType;
    }
}
