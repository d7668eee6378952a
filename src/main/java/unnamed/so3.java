/*
 * Produces the Path for one shape: the shape's path animation supplies the geometry, simultaneous
 * trim segments found before it trim it, and the result is cached until an update arrives. The
 * constructor registers the animation with the layer and listens to it. setContents wires up trims
 * and shape modifiers. Animation or trim updates call invalidate so the next getPath rebuilds.
 */
package unnamed;

import android.graphics.Path;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class so3 implements Content2, Animation2.AnimationListener, KeyPathElement2 {
    public final Path path = new Path();
    public final CompoundTrimPath trimPaths = new CompoundTrimPath();
    public final String name;
    public final boolean hidden;
    public final LottieDrawable lottieDrawable;

    public final ShapePathAnimation trimPathAnimation;
    /**
     * True means path holds a built result; invalidate clears it and getPath sets it.
     */
    public boolean pathDirty;

    public so3(LottieDrawable lottieDrawable, BaseLayer layer, cp3 shapePath) {
        name = shapePath.getName();
        hidden = shapePath.isHidden();
        this.lottieDrawable = lottieDrawable;
        trimPathAnimation = shapePath.getData().createAnimation();
        layer.addAnimation(trimPathAnimation);
        trimPathAnimation.addUpdateListener(this);
    }

    @Override public void setContents(List<pv> contentsBefore, List<pv> contentsAfter) {
        // Stays null when no bp3 precedes this shape, and that null is what setShapeModifiers
        // receives.
        List<bp3> badContents = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            pv content = contentsBefore.get(i);
            // Trims of any other type are not collected here.
            if (content instanceof TrimSegment
                    && ((TrimSegment) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimSegment trimPath = (TrimSegment) content;
                trimPaths.addTrimPath(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof bp3) {
                if (badContents == null) {
                    badContents = new ArrayList<>();
                }
                badContents.add((bp3) content);
            }
        }
        trimPathAnimation.setShapeModifiers(badContents);
    }

    public final void invalidate() {
        pathDirty = false;
        lottieDrawable.invalidateSelf();
    }

    @Override public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        // Matched by reference, so only that exact constant installs a callback; other properties
        // are ignored.
        if (property == DrawingDefaults.EMPTY_PATH) {
            trimPathAnimation.setValueCallback((ValueCallback2<Path>) callback);
        }
    }

    @Override public Path getPath() {
        // A value callback turns the cache off and forces a rebuild on every call.
        if (pathDirty && !trimPathAnimation.hasValueCallback()) {
            return path;
        }

        path.reset();
        // A hidden shape is cached as an empty path.
        if (hidden) {
            pathDirty = true;
            return path;
        }
        Path pathData = trimPathAnimation.getValue();
        if (pathData == null) {
            // pathDirty stays false here, so a null value is tried again on the next call.
            return path;
        }
        path.set(pathData);
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.apply(path);
        pathDirty = true;
        return path;
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    @Override public void resolveKeyPath(pl1 keyPath, int depth, List<pl1> accumulator, pl1 currentPartialKeyPath) {
        PathUtils2.addMatchingChild(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }
}
