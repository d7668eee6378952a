/*
 * Declares lookups of keyframes and their indexes, and whether any keyframes exist.
 */
package unnamed;

public interface KeyframeProvider {
    int getKeyframeIndex(int i);

    Keyframe getKeyframe(int position);

    boolean hasKeyframes();
}
