/*
 * Immutable shape model holding a name, index, shape data and hidden flag; toContent turns it into
 * a TrimPathContent given the drawable and the layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;

/**
 * 直接转为TrimPathContent
 */
public class ShapePath implements ContentModel {
    public final String name;
    public final int index;
    public final ShapeData data;
    public final boolean hidden;

    public ShapePath(String name, int index, ShapeData data, boolean hidden) {
        this.name = name;
        this.index = index;
        this.data = data;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, ComposeConfig composeConfig, com.airbnb.lottie.model.layer.a layer) {
        return new TrimPathContent(drawable, layer, this);
    }

    public String getName() {
        return name;
    }

    public ShapeData getData() {
        return data;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // Only name and index appear in the text; data and hidden are left out.
        return "ShapePath{" +
            "name=" + name +
            ", index=" + index
            + '}';
    }
}
