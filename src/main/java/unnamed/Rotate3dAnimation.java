/*
 * View animation that rotates about the Y axis from fromDegrees to toDegrees around the point
 * (centerX, centerY). A Camera also moves along Z by an amount scaled by depth. initialize creates
 * the Camera, so applyTransformation relies on initialize having run first.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕Y轴旋转并带景深的3D动画
 */
public class Rotate3dAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    public final float centerY;
    public final float centerX;
    public final  boolean reverse;
    public  final float depth;
    public Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX,
                             float centerY, float depth, boolean flag) {
        this.fromDegrees = fromDegrees;
        this.toDegrees =toDegrees;
        this.centerY =centerY;
        this.centerX =centerX;
        this.reverse =flag;
        this.depth =depth;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: from 0 to 90 at time 0.5 gives 45 degrees.
        final float angle = fromDegrees + (toDegrees - fromDegrees)* interpolatedTime;
        final float centerx = centerX;
        final float centery = centerY;
        final Camera camera2 = camera;
        LogManager.Logger.logInfo("Rotate3dAnimation", "centerX :" + centerx +
                "; centerY:" + centery);
        final Matrix matrix = t.getMatrix();
        // save and restore keep each frame's translate and rotate from piling up on the shared
        // camera.
        camera2.save();
        // With reverse the Z offset grows from 0 to depth; without it, it shrinks from depth to 0.
        if (reverse) {
            camera2.translate(0.0f, 0.0f, depth *interpolatedTime);
        } else {
            camera2.translate(0.0f, 0.0f, depth *(1.0f- interpolatedTime));
        }
        camera2.rotateY(angle);
        camera2.getMatrix(matrix);
        camera2.restore();
        // Moving the pivot to the origin first and back afterwards makes the rotation turn around
        // the centre point instead of the view's corner.
        matrix.preTranslate(-centerx, -centery);
        matrix.postTranslate(centerx, centery);
    }
}
