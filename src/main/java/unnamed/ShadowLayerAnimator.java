/*
 * Drives a drop shadow from five keyframe animations: color, opacity, direction, distance and blur
 * radius. The constructor creates each animation, registers itself as its update listener and adds
 * it to the layer, so any value change marks the shadow dirty and is forwarded to the outer
 * listener. applyShadow turns the current values into a shadow layer on a Paint, recomputing only
 * after a change, and each setter replaces one animation's value callback.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.layer.BaseLayer;

public class ShadowLayerAnimator implements Animation2.AnimationListener {

  final Animation2.AnimationListener listener;

  final Animation2<Integer, Integer> colorAnimation;

  final Animation2<Float, Float> opacityAnimation;
  final Animation2<Float, Float> directionAnimation;
  final Animation2<Float, Float> distanceAnimation;
  final Animation2<Float, Float> blurRadiusAnimation;

  /**
   * Starts true so the first applyShadow call always sets the shadow.
   */
  private boolean shadowDirty = true;

  public ShadowLayerAnimator(final Animation2.AnimationListener listener,
      final BaseLayer layer, final ShadowEffect unwrapped) {
    this.listener = listener;

    colorAnimation = unwrapped.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);

    opacityAnimation = unwrapped.getOpacity().createAnimation();
    opacityAnimation.addUpdateListener(this);
    layer.addAnimation(opacityAnimation);

    directionAnimation = unwrapped.getDirection().createAnimation();
    directionAnimation.addUpdateListener(this);
    layer.addAnimation(directionAnimation);

    distanceAnimation = unwrapped.getDistance().createAnimation();
    distanceAnimation.addUpdateListener(this);
    layer.addAnimation(distanceAnimation);

    blurRadiusAnimation = unwrapped.getRadius().createAnimation();
    blurRadiusAnimation.addUpdateListener(this);
    layer.addAnimation(blurRadiusAnimation);


  }

  @Override
  public void onValueChanged() {
    shadowDirty = true;
    listener.onValueChanged();
  }


  /**
   * Returns without touching the paint when no animation has changed since the last call.
   */
  public void applyShadow(Paint paint) {
    if (!shadowDirty) {
      return;
    }
    shadowDirty = false;

    // degrees to radians
    double radians = directionAnimation.getValue() * 0.017453292519943295;
    float distance = distanceAnimation.getValue();
    // With the y axis pointing down, dy equals -cos(angle) times distance: 90 degrees at distance
    // 10 gives dx 10 and dy about 0, while 0 degrees gives dx 0 and dy -10, placing the shadow
    // above.
    float dx = (float) Math.sin(radians) * distance;
    float dy = (float) Math.cos(radians + Math.PI) * distance;

    int shadowColor = colorAnimation.getValue();
    // The rounded opacity becomes the alpha in place of the color's own alpha; only red, green and
    // blue are kept from the color.
    int shadowAlpha = Math.round(opacityAnimation.getValue());
    int shadowColorWithAlpha =
        Color.argb(
            shadowAlpha,
            Color.red(shadowColor),
            Color.green(shadowColor),
            Color.blue(shadowColor));
    paint.setShadowLayer(
        blurRadiusAnimation.getValue(), dx, dy, shadowColorWithAlpha);
  }

  public void setOpacity(@Nullable final ValueCallback2<Float> opacity) {
    // A null callback clears any override on the opacity animation.
    if (opacity == null) {
      opacityAnimation.setValueCallback(null);
      return;
    }

    opacityAnimation.setValueCallback(new ValueCallback2<Float>() {
      @Nullable
      @Override
      public Float getValue(FrameInfo<Float> frame) {
        // A null from the caller's callback passes through as null; otherwise 50 becomes 127.5.
        Float appliedOpacity = opacity.getValue(frame);
        if (appliedOpacity == null) {
          return null;
        } else {
          return appliedOpacity * 2.55f; // Scale opacity from [0, 100] to [0, 255]
        }
      }
    });
  }

  public void setColor(@Nullable ValueCallback2<Integer> color) {
    colorAnimation.setValueCallback(color);
  }

  public void setDirection(@Nullable ValueCallback2<Float> direction) {
    directionAnimation.setValueCallback(direction);
  }

  public void setDistance(@Nullable ValueCallback2<Float> distance) {
    distanceAnimation.setValueCallback(distance);
  }

  public void setBlurRadius(@Nullable ValueCallback2<Float> blurRadius) {
    blurRadiusAnimation.setValueCallback(blurRadius);
  }
}
