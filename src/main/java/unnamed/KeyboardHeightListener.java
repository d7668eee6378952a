package unnamed;

/**
 * 输入法键盘高度的变化
 */
public interface KeyboardHeightListener {


    /**
     * 输入法键盘高度的变化
     *
     * @param height      输入法键盘高度
     * @param orientation 屏幕方向
     */
    public void onKeyboardHeightChanged(int height, int orientation);


}
