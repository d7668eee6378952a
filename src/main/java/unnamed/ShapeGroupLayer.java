/*
 * Renders a group of Lottie content items as one unit, applying an optional animated transform and
 * opacity to all of its children. Children are built from the group's content models and wired to
 * each other through setContents. They are then drawn, measured and turned into paths from last to
 * first. layerMatrix and layerPath are scratch objects shared by getBounds, getPath, draw and
 * getTransformMatrix, so a Matrix or Path returned from them is overwritten by the next such call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroupLayer implements DrawableContent, Content2, Animation2.AnimationListener, KeyPathElement {
    public final LottieDrawable drawable;
    public final boolean hidden;

    @Nullable
    public List<Content2> pathContents;
    public final List<Content> contents;
    public final String name;
    public final Paint layerPaint = new LayerPaint();
    public final RectF layerBounds = new RectF();
    public final Matrix layerMatrix = new Matrix();
    public final Path layerPath = new Path();
    public final RectF childBounds = new RectF();

    @Nullable
    public TransformAnimator transform;

    public ShapeGroupLayer(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup shapeGroup, ComposeConfig lottieComposition) {
        this(lottieDrawable, layer, shapeGroup.getName(), shapeGroup.isHidden(), createContents(lottieDrawable, lottieComposition, layer, shapeGroup.getItems()), findTransform(shapeGroup.getItems()));
    }

    /**
     * Skips models whose toContent returns null, so the result can be shorter than the input.
     */
    public static List<Content> createContents(LottieDrawable lottieDrawable, ComposeConfig lottieComposition, BaseLayer layer, List<ContentModel> list) {
        List<Content> arrayList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            Content newC = list.get(i).toContent(lottieDrawable, lottieComposition, layer);
            if (newC != null) {
                arrayList.add(newC);
            }
        }
        return arrayList;
    }

    /**
     * Returns the first PathData among the items, or null when there is none. Any later PathData
     * items are ignored.
     */
    @Nullable
    public static PathData findTransform(List<ContentModel> list) {
        for (int i = 0; i < list.size(); i++) {
            ContentModel contentModel = list.get(i);
            if (contentModel instanceof PathData) {
                return (PathData) contentModel;
            }
        }
        return null;
    }

    /**
     * Walks the children from last to first. Each child gets the incoming list plus the children
     * after it, and also the children before it in this group. For [A, B, C] with list [X], at
     * call time C gets [X] and [A, B], B gets [X, C] and [A], and A gets [X, C, B] and [].
     */
    @Override // unnamed.Content
    public void setContents(List<Content> list, List<Content> list2) {
        ArrayList arrayList = new ArrayList(list.size() + this.contents.size());
        arrayList.addAll(list);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content c_model = this.contents.get(size);
            c_model.setContents(arrayList, this.contents.subList(0, size));
            arrayList.add(c_model);
        }
    }

    /**
     * Unions each drawable child's bounds into rectF without clearing it first, so callers must
     * reset rectF themselves, as draw does.
     */
    @Override // unnamed.DrawableContent
    public void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.layerMatrix.set(matrix);
        TransformAnimator d = this.transform;
        if (d != null) {
            this.layerMatrix.preConcat(d.getMatrix());
        }
        // Cleared once. Each child writes its bounds here before they are unioned into rectF.
        this.childBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content c_model = this.contents.get(size);
            if (c_model instanceof DrawableContent) {
                ((DrawableContent) c_model).getBounds(this.childBounds, this.layerMatrix, z);
                rectF.union(this.childBounds);
            }
        }
    }

    /**
     * Only the group's transform accepts callbacks, so without a transform the call has no effect.
     */
    @Override
    public <T> void addValueCallback(T t, @Nullable ValueCallback<T> cVar) {
        TransformAnimator d = this.transform;
        if (d != null) {
            d.setValueCallback(t, cVar);
        }
    }

    @Override // unnamed.KeyPathElement
    public void resolveKeyPath(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        // A group named "__container" always matches and adds no key of its own, which leaves it
        // invisible to key paths. Any other group must match at depth i.
        if (keyPath.matches(getName(), i) || "__container".equals(getName())) {
            if (!"__container".equals(getName())) {
                KeyPath keyPath3 = keyPath2.addKey(getName());
                if (keyPath.fullyResolvesTo(getName(), i)) {
                    list.add(keyPath3.resolve(this));
                }
                keyPath2 = keyPath3;
            }
            if (keyPath.propagateToChildren(getName(), i)) {
                // Children are searched at depth i plus what incrementDepthBy returns for this
                // name.
                int e = i + keyPath.incrementDepthBy(getName(), i);
                for (int i2 = 0; i2 < this.contents.size(); i2++) {
                    Content childRef = this.contents.get(i2);
                    if (childRef instanceof KeyPathElement) {
                        ((KeyPathElement) childRef).resolveKeyPath(keyPath, e, list, keyPath2);
                    }
                }
            }
        }
    }

    @Override // unnamed.Content
    public String getName() {
        return this.name;
    }

    @Override // unnamed.Animation2.AnimationListener
    public void onValueChanged() {
        this.drawable.invalidateSelf();
    }

    @Override // unnamed.Content2
    public Path getPath() {
        // Uses only the group's own transform, not a parent matrix, and a hidden group yields an
        // empty path.
        this.layerMatrix.reset();
        TransformAnimator d = this.transform;
        if (d != null) {
            this.layerMatrix.set(d.getMatrix());
        }
        this.layerPath.reset();
        if (this.hidden) {
            return this.layerPath;
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content c_model = this.contents.get(size);
            if (c_model instanceof Content2) {
                this.layerPath.addPath(((Content2) c_model).getPath(), this.layerMatrix);
            }
        }
        return this.layerPath;
    }

    @Override // unnamed.DrawableContent
    public void draw(Canvas canvas, Matrix matrix, int i) {
        if (!this.hidden) {
            this.layerMatrix.set(matrix);
            TransformAnimator d = this.transform;
            if (d != null) {
                this.layerMatrix.preConcat(d.getMatrix());
                // Scales the incoming alpha by the opacity percent, using 100 when there is no
                // opacity animation. For example, opacity 50 with i = 200 gives 0.5 * 200 / 255 *
                // 255 = 100, truncated to int.
                i = (int) ((this.transform.getOpacity() == null ? 100 : ((Integer) this.transform.getOpacity().getValue()).intValue()) / 100.0f * i / 255.0f * 255.0f);
            }
            // An offscreen layer is used only when g0() is true, there are at least two drawable
            // children and the alpha is not 255. The children then draw at 255, and layerPaint
            // applies the alpha once to their combined result, so overlapping children are not
            // blended twice.
            boolean z = this.drawable.g0() && hasMultipleContents() && i != 255;
            if (z) {
                this.layerBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
                getBounds(this.layerBounds, this.layerMatrix, true);
                this.layerPaint.setAlpha(i);
                CanvasUtils.saveLayerCompat(canvas, this.layerBounds, this.layerPaint);
            }
            if (z) {
                i = 255;
            }
            for (int size = this.contents.size() - 1; size >= 0; size--) {
                Object obj = this.contents.get(size);
                if (obj instanceof DrawableContent) {
                    ((DrawableContent) obj).draw(canvas, this.layerMatrix, i);
                }
            }
            if (z) {
                canvas.restore();
            }
        }
    }

    public List<Content2> getPathContents() {
        // Built on the first call from the path-producing children in list order, then cached.
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();
            for (int i = 0; i < this.contents.size(); i++) {
                Content childRef = this.contents.get(i);
                if (childRef instanceof Content2) {
                    this.pathContents.add((Content2) childRef);
                }
            }
        }
        return this.pathContents;
    }

    /**
     * Without a transform, returns layerMatrix reset to identity, and the next draw or getPath
     * call overwrites it.
     */
    public Matrix getTransformMatrix() {
        TransformAnimator d = this.transform;
        if (d != null) {
            return d.getMatrix();
        }
        this.layerMatrix.reset();
        return this.layerMatrix;
    }

    /**
     * Stops at the second drawable child, because draw only needs to know whether there is more
     * than one.
     */
    public final boolean hasMultipleContents() {
        int i = 0;
        for (int i2 = 0; i2 < this.contents.size(); i2++) {
            if ((this.contents.get(i2) instanceof DrawableContent) && ++i >= 2) {
                return true;
            }
        }
        return false;
    }

    public ShapeGroupLayer(LottieDrawable lottieDrawable, BaseLayer layer, String str, boolean z, List<Content> list, @Nullable PathData animatableTransform) {
        this.name = str;
        this.drawable = lottieDrawable;
        this.hidden = z;
        this.contents = list;
        // Adds the transform's animations to the layer and registers this group as a listener, so
        // onValueChanged invalidates the drawable when they change.
        if (animatableTransform != null) {
            TransformAnimator transform2 = animatableTransform.createAnimation();
            this.transform = transform2;
            transform2.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }
        // Collects PageProcessor children last to first, then processes them from the end of that
        // list, so they run in their original order; for [P1, S, P2], P1 runs first. Each one gets
        // a fresh ListIterator that starts past the last element of contents.
        List<PageProcessor> arrayList = new ArrayList<>();
        for (int size = list.size() - 1; size >= 0; size--) {
            Content child = list.get(size);
            if (child instanceof PageProcessor) {
                arrayList.add((PageProcessor) child);
            }
        }
        for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
            arrayList.get(size2).process(list.listIterator(list.size()));
        }
    }

    public List<Content> getContents() {
        return this.contents;
    }
}
