/*
 * Declares one setter per SVG presentation or text property for a view of type T. Values arrive in
 * React Native's bridge types (strings, boxed doubles, ReadableArray or ReadableMap) or as
 * primitive numbers and a boolean. Object parameters are nullable, so an implementation must
 * accept null for each. Several properties have two overloads, one numeric or array and one
 * string, and an implementation must handle both forms.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface SvgPropertySetter<T extends View> {
     void setAlignmentBaseline(T node, @Nullable String alignmentBaseLine);

     /**
      * Numeric form of the baseline shift; the String overload below receives the same property
      * given as text.
      */
     void setBaselineShift(T node, @Nullable Double baselineShift);

     void setBaselineShift(T node, @Nullable String baselineShift);

     void setClipPath(T node, @Nullable String clipPath);

     /**
      * The rule arrives as an int code rather than a string, as do fill rule, line cap, line join
      * and vector effect.
      */
     void setClipRule(T node, int clipRule);

     void setContent(T node, @Nullable String content);

     void setDisplay(T node, @Nullable String display);

     void setDx(T node, @Nullable ReadableArray dx);

     void setDy(T node, @Nullable ReadableArray dy);

     /**
      * Fill comes as a map rather than a single value, as does stroke.
      */
     void setFill(T node, @Nullable ReadableMap fill);

     void setFillOpacity(T node, float fillOpacity);

     void setFillRule(T node, int fillRule);

     void setFont(T node, @Nullable ReadableMap font);

     void setFontSize(T node, @Nullable String fontSize);

     void setFontSize(T node, @Nullable Double fontSize);

     void setFontWeight(T node, @Nullable String fontWeight);

     void setFontWeight(T node, @Nullable Double fontWeight);

     void setInlineSize(T node, @Nullable Double inlineSize);

     void setInlineSize(T node, @Nullable String inlineSize);

     void setLengthAdjust(T node, @Nullable String lengthAdjust);

     void setMarkerEnd(T node, @Nullable String markerEnd);

     void setMarkerMid(T node, @Nullable String markerMid);

     void setMarkerStart(T node, @Nullable String markerStart);

     void setMask(T node, @Nullable String mask);

     void setMatrix(T node, @Nullable ReadableArray matrix);

     void setName(T node, @Nullable String name);

     void setPointerEvents(T node, @Nullable String pointerEvents);

     void setPropList(T node, @Nullable ReadableArray propList);

     void setResponsible(T node, boolean isResponsible);

     void setRotate(T node, @Nullable ReadableArray rotate);

     void setStroke(T node, @Nullable ReadableMap stroke);

     /**
      * The dash pattern may come as an array or, through the next overload, as a string.
      */
     void setStrokeDasharray(T node, @Nullable ReadableArray strokeDasharray);

     void setStrokeDasharray(T node, @Nullable String strokeDasharray);

     void setStrokeDashoffset(T node, float strokeDashoffset);

     void setStrokeLinecap(T node, int strokeLinecap);

     void setStrokeLinejoin(T node, int strokeLinejoin);

     void setStrokeMiterlimit(T node, float strokeMiterlimit);

     void setStrokeOpacity(T node, float strokeOpacity);

     void setStrokeWidth(T node, @Nullable String strokeWidth);

     void setStrokeWidth(T node, @Nullable Double strokeWidth);

     void setTextLength(T node, @Nullable Double textLength);

     void setTextLength(T node, @Nullable String textLength);

     void setVectorEffect(T node, int vectorEffect);

     void setVerticalAlign(T node, @Nullable String baseline);

     void setX(T node, @Nullable ReadableArray x);

     void setY(T node, @Nullable ReadableArray y);
}
