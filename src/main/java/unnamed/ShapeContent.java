/*
 * Lottie shape model whose fields are fixed at construction. toContent builds the runtime
 * ShapeLayerContent for a given drawable and layer and passes this model to it.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/**
 * Shape model described by a name, a position, a size and reversed/hidden flags.
 */
public class ShapeContent implements ContentModel {
  public final String name;
  /**
   * Position is held as keyframes of PointF values rather than as a single point.
   */
  public final AnimationKeyframes<PointF, PointF> position;
  public final SizeKeyframes size;
  public final boolean isReversed;
  public final boolean isHidden;

  public ShapeContent(String name, AnimationKeyframes<PointF, PointF> position, SizeKeyframes size, boolean isReversed, boolean isHidden) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.isReversed = isReversed;
    this.isHidden = isHidden;
  }

  public String getName() {
    return name;
  }

  public AnimationKeyframes<PointF, PointF> getPosition() {
    return position;
  }

  public SizeKeyframes getSize() {
    return size;
  }

  public boolean isHidden() {
    return isHidden;
  }

  public boolean isReversed() {
    return isReversed;
  }

  @Override
  public Content toContent(LottieDrawable drawable, ComposeConfig composeConfig,
                   com.airbnb.lottie.model.layer.a layer) {
    // A new content object is built on every call, and composeConfig is not used.
    return new ShapeLayerContent(drawable, layer, this);
  }
}
