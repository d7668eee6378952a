/*
 * Routes React Native property updates for SVG shape views by name to typed setters on the
 * manager, converting the loosely typed value first. String, map and array props pass through
 * unchanged or as null. Numeric props arrive as Double and are narrowed to float or int, with a
 * fixed default when the value is null. The length props cx, cy, r and strokeWidth accept either a
 * String or a Double. Any name not matched here goes to BaseBinder.setProperty.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * U must be both a ViewManager2 and an SvgPropertySetter4 for T, so the inherited manager exposes
 * the SVG setters called below.
 */
public class SvgViewPropertySetter<T extends View, U extends ViewManager2<T> & SvgPropertySetter4<T>> extends BaseBinder<T, U> {

    public SvgViewPropertySetter(U manager2) {
        super(manager2);
    }

    @Override
    public void setProperty(T mView, String property, @Nullable Object value) {
        // A value of the wrong runtime type for its case, such as a String under fillOpacity,
        // throws ClassCastException at the cast.
        switch (property) {
            case "matrix":
                // There is no null check here, so a null value reaches the setter as a null
                // ReadableArray.
                manager.setMatrix(mView, (ReadableArray) value);
                break;
            case "mask":
                manager.setMask(mView, value != null ? (String) value : null);
                break;
            case "markerEnd":
                manager.setMarkerEnd(mView, value != null ? (String) value : null);
                break;
            case "markerMid":
                manager.setMarkerMid(mView, value != null ? (String) value : null);
                break;
            case "markerStart":
                manager.setMarkerStart(mView, value != null ? (String) value : null);
                break;
            case "responsible":
                // A null value becomes false instead of failing to unbox.
                manager.setResponsible(mView, value != null ? (boolean) value : false);
                break;
            case "cx":
                // Strings and Doubles go to separate overloads. Any other value, null included,
                // goes to the Double overload with null, and the cast is what selects that
                // overload.
                if (value instanceof String) {
                    manager.setCx(mView, (String) value);
                } else if (value instanceof Double) {
                    manager.setCx(mView, (Double) value);
                } else {
                    manager.setCx(mView, (Double) null);
                }
                break;
            case "cy":
                if (value instanceof String) {
                    manager.setCy(mView, (String) value);
                } else if (value instanceof Double) {
                    manager.setCy(mView, (Double) value);
                } else {
                    manager.setCy(mView, (Double) null);
                }
                break;
            case "r":
                if (value instanceof String) {
                    manager.setR(mView, (String) value);
                } else if (value instanceof Double) {
                    manager.setR(mView, (Double) value);
                } else {
                    manager.setR(mView, (Double) null);
                }
                break;
            case "name":
                manager.setName(mView, value != null ? (String) value : null);
                break;
            case "fill":
                manager.setFill(mView, (ReadableMap) value);
                break;
            case "propList":
                manager.setPropList(mView, (ReadableArray) value);
                break;
            case "fillOpacity":
                // A null opacity defaults to 1f.
                manager.setFillOpacity(mView, value != null ? ((Double) value).floatValue() : 1f);
                break;
            case "fillRule":
                // A null fillRule falls back to 1, while a null clipRule below falls back to 0, so
                // the two rule defaults differ.
                manager.setFillRule(mView, value != null ? ((Double) value).intValue() : 1);
                break;
            case "opacity":
                manager.setOpacity(mView, value != null ? ((Double) value).floatValue() : 1f);
                break;
            case "clipPath":
                manager.setClipPath(mView, value != null ? (String) value : null);
                break;
            case "clipRule":
                manager.setClipRule(mView, value != null ? ((Double) value).intValue() : 0);
                break;
            case "display":
                manager.setDisplay(mView, value != null ? (String) value : null);
                break;
            case "pointerEvents":
                manager.setPointerEvents(mView, value != null ? (String) value : null);
                break;
            case "stroke":
                manager.setStroke(mView, (ReadableMap) value);
                break;
            case "strokeDasharray":
                // A value that is neither a String nor a ReadableArray, null included, calls no
                // setter at all, unlike the length props.
                if (value instanceof String) {
                    manager.setStrokeDasharray(mView, (String) value);
                } else if (value instanceof ReadableArray) {
                    manager.setStrokeDasharray(mView, (ReadableArray) value);
                }
                break;
            case "strokeDashoffset":
                manager.setStrokeDashoffset(mView, value != null ? ((Double) value).floatValue() : 0f);
                break;
            case "strokeLinecap":
                manager.setStrokeLinecap(mView, value != null ? ((Double) value).intValue() : 0);
                break;
            case "strokeWidth":
                if (value instanceof String) {
                    manager.setStrokeWidth(mView, (String) value);
                } else if (value instanceof Double) {
                    manager.setStrokeWidth(mView, (Double) value);
                } else {
                    // Any other value, null included, resets the width through the String overload
                    // with "1".
                    manager.setStrokeWidth(mView, "1");
                }
                break;
            case "strokeOpacity":
                manager.setStrokeOpacity(mView, value != null ? ((Double) value).floatValue() : 1f);
                break;
            case "strokeLinejoin":
                manager.setStrokeLinejoin(mView, value != null ? ((Double) value).intValue() : 0);
                break;
            case "strokeMiterlimit":
                manager.setStrokeMiterlimit(mView, value != null ? ((Double) value).floatValue() : 0f);
                break;
            case "vectorEffect":
                manager.setVectorEffect(mView, value != null ? ((Double) value).intValue() : 0);
                break;
            default:
                // Names not matched above are handled by BaseBinder.
                super.setProperty(mView, property, value);
                break;
        }
    }
}
