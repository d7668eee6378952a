package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

/**
 * 表示具有边界的图像。
 */
@ThreadSafe
public interface BoundsDrawable {
    /**
     * 获取与此图片关联的绘制对象。
     *
     * @return 返回一个Drawable对象。
     */
    Drawable getDrawable();

    /**
     * 获取此图像的边界。
     *
     * @return 返回与此图片关联的Rect。
     */
    Rect getBounds();
}
