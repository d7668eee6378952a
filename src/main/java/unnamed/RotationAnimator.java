/*
 * Holds a DisplayNextView built from a context and a count, and starts a one-off 3D rotation on a
 * container, turning it around its own centre.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.jallevio.client.base.fragment.DisplayNextView;

/**
 * 这个类是3D翻转的一个动画类
 *
 */
public class RotationAnimator {
    public DisplayNextView animation;

    public RotationAnimator(Context context, int count) {
        this.animation = new DisplayNextView(context, count);
    }

    /**
     * 应用最后一次翻转动画
     *
     * @param container 动画应用的容器
     * @param start     起始角度
     * @param end       结束角度
     */
    public void applyLastRotation(ViewGroup container, float start, float end) {
        if (container == null) {
            return;
        }
        // The pivot is the container's centre, so a 400x300 view turns about (200, 150); before
        // layout both sizes are 0 and the pivot falls on the corner.
        final float centerX = container.getWidth() / 2.0f;
        final float centerY = container.getHeight() / 2.0f;
        LogManager.Printer.info("applyLastRotation：centerX =" + centerX, "centerX");
        LogManager.Printer.info("applyLastRotation：centerY =" + centerY, "centerY");
        Animation rotation = new Rotate3dAnimation(start, end, centerX,
                centerY, 310, false);
        // With fill-after off, the rotated transform is not kept once the animation ends.
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        container.startAnimation(rotation);
    }
}
