package unnamed;

/**
 * All five outcome values arrive together in a single call.
 */
public interface ReportCallback {

    /**
     * @param isReport 上报结果状态
     * @param flag 获取事件或者打开组件事件标识
     * @param resultCode 结果码
     * @param resultCount 结果条数
     * @param relateCode 关联ID
     */
    void onReport(boolean isReport,String flag,int resultCode,int resultCount, String relateCode);
}
