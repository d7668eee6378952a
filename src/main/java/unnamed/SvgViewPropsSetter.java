/*
 * Declares one setter per SVG style property for a view of type T. Each setter takes the view and
 * the value as it arrives through the React Native bridge: strings, numbers, ReadableMaps for
 * paint and font, and ReadableArrays for matrix, prop lists and dashes.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface SvgViewPropsSetter<T extends View> {
    void setClipPath(T view, @Nullable String value);

    void setClipRule(T view, int value);

    void setDisplay(T view, @Nullable String value);

    void setFill(T view, @Nullable ReadableMap value);

    void setFillOpacity(T view, float value);

    void setFillRule(T view, int value);

    void setFont(T view, @Nullable ReadableMap value);

    /**
     * Font size, font weight and stroke width each have a Double and a String overload, so an
     * implementation must handle both numeric and text forms.
     */
    void setFontSize(T view, @Nullable Double value);

    void setFontSize(T view, @Nullable String value);

    void setFontWeight(T view, @Nullable Double value);

    void setFontWeight(T view, @Nullable String value);

    void setMarkerEnd(T view, @Nullable String value);

    void setMarkerMid(T view, @Nullable String value);

    void setMarkerStart(T view, @Nullable String value);

    void setMask(T view, @Nullable String value);

    void setMatrix(T view, @Nullable ReadableArray value);

    void setName(T view, @Nullable String value);

    void setPointerEvents(T view, @Nullable String value);

    void setPropList(T view, @Nullable ReadableArray value);

    void setResponsible(T view, boolean value);

    void setStroke(T view, @Nullable ReadableMap value);

    /**
     * Dash arrays likewise come either as a ReadableArray or as one String.
     */
    void setStrokeDasharray(T view, @Nullable ReadableArray value);

    void setStrokeDasharray(T view, @Nullable String value);

    void setStrokeDashoffset(T view, float value);

    void setStrokeLinecap(T view, int value);

    void setStrokeLinejoin(T view, int value);

    void setStrokeMiterlimit(T view, float value);

    void setStrokeOpacity(T view, float value);

    void setStrokeWidth(T view, @Nullable Double value);

    void setStrokeWidth(T view, @Nullable String value);

    void setVectorEffect(T view, int value);
}
