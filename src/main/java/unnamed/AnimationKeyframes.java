/*
 * Exposes a keyframe list, the current keyframe animation and whether it is static.
 */
package unnamed;

import java.util.List;

public interface AnimationKeyframes<K, A> {
  Animation2<K, A> getCurrentKeyframe();

  List<Keyframe2<K>> getKeyframes();

  boolean isStatic();
}
