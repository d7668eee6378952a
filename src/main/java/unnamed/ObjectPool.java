package unnamed;

/**
 *  对象池(副本)
 */
public interface ObjectPool {
    /**
     * 返回对象池的大小
     * @return int
     */
    int getSize();

    /**
     * 从对象池里取出对象
     * @param index 索引
     * @return CurvePoint
     */
    CurvePoint get(int index);
}
