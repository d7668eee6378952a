package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsException;

/** 
 * 异常消息处理工具
 */
public final class ExceptionMessageUtil {
    /** 
     * 追加异常信息
     * @param e 异常对象
     * @param sb 字符串构造器
     * @return 合并后的字符串结果
     */
    public static String appendExceptionMessage(KfsException e, StringBuilder sb) {
        // Appends to the caller's builder in place and returns its whole text.
        sb.append(e.getMessage());
        return sb.toString();
    }
}
