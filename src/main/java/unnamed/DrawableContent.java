package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * 可绘制内容接口
 */
public interface DrawableContent extends Content {
    /*
     * 获取边界
     */
    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

    /**
     * 绘制
     *
     * @param canvas canvas
     * @param parentMatrix 父矩阵
     * @param parentAlpha 透明度
     */
    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
