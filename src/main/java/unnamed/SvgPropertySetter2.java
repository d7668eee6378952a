/*
 * Declares the setters an implementation provides to apply SVG presentation and text properties to
 * a view of type T, one method per property. Values arrive as React Native bridge types:
 * ReadableMap for paint and font objects, ReadableArray for matrices, lists and positions, and
 * primitives for enumerated or numeric settings. Properties that can arrive in more than one form
 * have overloads, so an implementation must handle every form.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface SvgPropertySetter2<T extends View> {
    void setClipPath(T view, @Nullable String clipPath);

    /**
     * Rules, caps, joins and similar enumerated settings arrive as int codes, and mapping them is
     * left to the implementation.
     */
    void setClipRule(T view, int clipRule);

    void setDisplay(T view, @Nullable String display);

    void setFont(T view, @Nullable ReadableMap font);

    void setFill(T view, @Nullable ReadableMap fill);

    void setFillOpacity(T view, float fillOpacity);

    void setFillRule(T view, int fillRule);

    /**
     * Overloaded for a String and a Double, so an implementation should give both forms the same
     * meaning.
     */
    void setFontSize(T view, @Nullable String fontSize);

    void setFontSize(T view, @Nullable Double fontSize);

    void setFontWeight(T view, @Nullable String fontWeight);

    void setFontWeight(T view, @Nullable Double fontWeight);

    void setMarkerStart(T view, @Nullable String markerStart);

    void setMarkerMid(T view, @Nullable String markerMid);

    void setMarkerEnd(T view, @Nullable String markerEnd);

    void setMask(T view, @Nullable String mask);

    void setMatrix(T view, @Nullable ReadableArray matrix);

    void setName(T view, @Nullable String name);

    void setPointerEvents(T view, @Nullable String pointerEvents);

    void setPropList(T view, @Nullable ReadableArray propList);

    void setResponsible(T view, boolean responsible);

    void setStroke(T view, @Nullable ReadableMap stroke);

    void setStrokeDasharray(T view, @Nullable String strokeDasharray);

    /**
     * The dash pattern may come either as one String or as a ReadableArray of entries.
     */
    void setStrokeDasharray(T view, @Nullable ReadableArray strokeDasharray);

    void setStrokeDashoffset(T view, float offset);

    void setStrokeLinecap(T view, int linecap);

    void setStrokeLinejoin(T view, int linejoin);

    void setStrokeMiterlimit(T view, float miterlimit);

    void setStrokeOpacity(T view, float strokeOpacity);

    void setStrokeWidth(T view, @Nullable String strokeWidth);

    void setStrokeWidth(T view, @Nullable Double strokeWidth);

    void setVectorEffect(T view, int vectorEffect);

    void setLengthAdjust(T view, @Nullable String adjust);

    /**
     * x, y, dx, dy and rotate take arrays because SVG text allows one value per character
     * position.
     */
    void setX(T view, @Nullable ReadableArray x);

    void setY(T view, @Nullable ReadableArray y);

    void setDx(T view, @Nullable ReadableArray dx);

    void setDy(T view, @Nullable ReadableArray dy);

    void setRotate(T view, @Nullable ReadableArray rotate);

    void setTextLength(T view, @Nullable String length);

    void setTextLength(T view, @Nullable Double length);

    void setInlineSize(T view, @Nullable String size);

    void setInlineSize(T view, @Nullable Double size);

    void setBaselineShift(T view, @Nullable String value);

    void setBaselineShift(T view, @Nullable Double value);

    void setAlignmentBaseline(T view, @Nullable String alignmentBaseline);

    void setVerticalAlign(T view, @Nullable String value);
}
