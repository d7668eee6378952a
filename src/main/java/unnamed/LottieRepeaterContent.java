/*
 * Repeats the contents that come before it in a shape list a given number of times. Each copy is
 * placed by the repeater transform at its index plus an offset and faded between a start and an
 * end opacity. The copies, offset and transform are animations driven through the layer, and their
 * updates redraw the drawable. process must run before getPath, draw, getBounds, setContents or
 * resolveKeyPath, since all of them use the group it builds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class LottieRepeaterContent implements DrawableContent, Content2, PageProcessor, Animation2.AnimationListener, KeyPathElement2 {
    public final Animation2<Float, Float> copies;
    public final Animation2<Float, Float> offset;
    public final com.airbnb.lottie.model.layer.a layer;
    public final Path path = new Path();
    public final LottieDrawable drawable;
    public final String name;
    public final boolean hidden;
    public final Matrix matrix;
    public LottieRepeaterContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a layer, RepeaterModel repeaterModel) {
        this.matrix = new Matrix();
        this.drawable = lottieDrawable;
        this.layer = layer;
        this.name = repeaterModel.getName();
        this.hidden = repeaterModel.isHidden();
        this.copies = repeaterModel.getCopies().createAnimation();
        // Each animation is handed to the layer through i and reports updates to this object,
        // whose onValueChanged then invalidates the drawable.
        layer.i(this.copies);
        this.copies.addUpdateListener(this);
        Animation2<Float, Float> offsetAnimation = repeaterModel.getOffset().createAnimation();
        this.offset = offsetAnimation;
        layer.i(offsetAnimation);
        this.offset.addUpdateListener(this);
        TransformAnimator transformAnimation = repeaterModel.getTransform().createAnimation();
        this.transform = transformAnimation;
        transformAnimation.addAnimationsToLayer(layer);
        this.transform.addUpdateListener(this);
    }
    public ShapeGroupLayer content;
    public final TransformAnimator transform;
    @Override
    public void process(ListIterator<Content> listIterator) {
        // The group is built once; later calls keep the first one.
        if (this.content != null) {
            return;
        }
        // Walk back to this content, then take every content before it into the repeated group.
        Content previous = null;
        while (listIterator.hasPrevious() && previous != this) {
            previous = listIterator.previous();
        }
        ArrayList contents = new ArrayList();
        while (listIterator.hasPrevious()) {
            // Items are removed walking backwards and then reversed, so the group keeps the
            // original drawing order; for example, [a, b, this] leaves [this] in the list and the
            // group [a, b].
            contents.add(listIterator.previous());
            listIterator.remove();
        }
        Collections.reverse(contents);
        this.content = new ShapeGroupLayer(this.drawable, this.layer, "Repeater", this.hidden, contents, null);
    }
    @Override
    public <T> void addValueCallback(T t, @Nullable ValueCallback2<T> callback) {
        // The transform gets the first chance at the property, and copies and offset are matched
        // by identity only when it declines; any other property is ignored.
        if (this.transform.setValueCallback(t, callback)) {
            return;
        }
        if (t == DrawingDefaults.FLOAT_FOUR) {
            this.copies.setValueCallback((ValueCallback2<Float>) (ValueCallback2) callback);
        } else if (t == DrawingDefaults.FLOAT_FIVE) {
            this.offset.setValueCallback((ValueCallback2<Float>) (ValueCallback2) callback);
        }
    }
    @Override
    public void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        PathUtils2.addMatchingChild(keyPath, i, list, keyPath2, this);
        // Key path matching is offered to this repeater and then to each grouped child that can
        // take key paths.
        for (int i2 = 0; i2 < this.content.getContents().size(); i2++) {
            Content content = (Content) this.content.getContents().get(i2);
            if (content instanceof KeyPathElement2) {
                PathUtils2.addMatchingChild(keyPath, i, list, keyPath2, (KeyPathElement2) content);
            }
        }
    }
    @Override
    public Path getPath() {
        Path path = this.content.getPath();
        this.path.reset();
        // The copy count is truncated: 3.7 gives copies 2, 1 and 0, placed at 2.5, 1.5 and 0.5
        // when the offset is 0.5. A count of zero or less yields an empty path. The same Path
        // object is reused, so the next call overwrites it.
        float copiesValue = this.copies.getValue().floatValue();
        float offsetValue = this.offset.getValue().floatValue();
        for (int i = ((int) copiesValue) - 1; i >= 0; i--) {
            this.matrix.set(this.transform.getMatrixForRepeater(i + offsetValue));
            this.path.addPath(path, this.matrix);
        }
        return this.path;
    }
    @Override
    public void draw(Canvas canvas, Matrix matrix, int i) {
        float copiesValue = this.copies.getValue().floatValue();
        float offsetValue = this.offset.getValue().floatValue();
        // Opacities are stored on a 0 to 100 scale and turned into fractions here.
        float startOpacity = (Float) this.transform.getStartOpacity().getValue() / 100.0f;
        float endOpacity = (Float) this.transform.getEndOpacity().getValue() / 100.0f;
        // Copy 0 is drawn last, so it lands on top. The alpha is scaled from the start opacity at
        // copy 0 toward the end opacity; with 4 copies, alpha 255, start 1 and end 0.5, copy 2
        // gets lerp(1, 0.5, 0.5) = 0.75, which gives 191.
        for (int i2 = ((int) copiesValue) - 1; i2 >= 0; i2--) {
            // The parent matrix is restored for every copy, and the copy transform is
            // pre-concatenated so it applies in content space first.
            this.matrix.set(matrix);
            this.matrix.preConcat(this.transform.getMatrixForRepeater(i2 + offsetValue));
            this.content.draw(canvas, this.matrix, (int) (i * PathUtils2.lerp(startOpacity, endOpacity, i2 / copiesValue)));
        }
    }
    @Override
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }
    @Override
    public void setContents(List<Content> list, List<Content> list2) {
        this.content.setContents(list, list2);
    }
    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.content.getBounds(rectF, matrix, z);
    }
    @Override
    public String getName() {
        return this.name;
    }
}
