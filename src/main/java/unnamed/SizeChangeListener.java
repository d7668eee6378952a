package unnamed;

/**
 * 当View控件的宽高发生变化时回调
 */
public interface SizeChangeListener {
    /**
     * 当View控件的宽高发生变化时回调
     *
     * @param width  宽
     * @param height 高
     */
    public void onSizeChanged(int width, int height);
}
