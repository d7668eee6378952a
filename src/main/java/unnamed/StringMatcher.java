package unnamed;

/**
 * 字符串匹配策略接口
 */
public interface StringMatcher {
    
    /**
     * 判断两个字符串是否匹配
     *
     * @param text    需要匹配的文本
     * @param pattern 匹配模式
     * @return true表示匹配成功，false表示匹配失败
     */
    boolean matches(String text, String pattern);
}
