/*
 * Shared drawing constants: boxed numbers, an empty color filter, a default typeface, reusable
 * points, a path, a one-pixel alpha bitmap, a ShapeData and a text value. As interface fields they
 * are all public static final and are created once, when the interface is initialized.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

/**
 * 绘制相关的默认值统一存放.
 */
public interface DrawingDefaults {
    Float FLOAT_ZERO = 0.0f;
    Float FLOAT_ONE = 1.0f;
    Float FLOAT_TWO = 2.0f;
    Float FLOAT_THREE = 3.0f;
    Float FLOAT_FOUR = 4.0f;
    Float FLOAT_FIVE = 5.0f;
    Float FLOAT_SIX = 6.0f;
    Float FLOAT_SEVEN = 7.0f;
    Float FLOAT_EIGHT = 8.0f;
    Float FLOAT_NINE = 9.0f;
    Float FLOAT_TEN = 10.0f;
    Float FLOAT_ELEVEN = 11.0f;
    Float FLOAT_TWELVE = 12.0f;
    Float FLOAT_TWELVE_POINT_ONE = 12.1f;
    Float FLOAT_THIRTEEN = 13.0f;
    Float FLOAT_FOURTEEN = 14.0f;
    Float FLOAT_FIFTEEN = 15.0f;
    Float FLOAT_SIXTEEN = 16.0f;
    Float FLOAT_SEVENTEEN = 17.0f;
    Float FLOAT_EIGHTEEN = 18.0f;

    Integer INT_ONE = 1;
    Integer INT_TWO = 2;
    Integer INT_THREE = 3;
    Integer INT_FOUR = 4;
    Integer INT_FIVE = 5;

    ColorFilter EMPTY_COLOR_FILTER = new ColorFilter();

    Integer[] EMPTY_INTEGER_ARRAY = new Integer[0];
    Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;

    /**
     * These PointF objects, and the Path below, are single mutable instances shared by every user,
     * so a value set through one reference is seen through all of them.
     */
    PointF ORIGIN_POINT = new PointF();
    PointF SCRATCH_POINT = new PointF();
    PointF POINT_A = new PointF();
    PointF POINT_B = new PointF();
    PointF POINT_C = new PointF();
    /**
     * A 1x1 ALPHA_8 bitmap, created when the interface is initialized.
     */
    Bitmap PLACEHOLDER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    ShapeData HELPER_INSTANCE = new ShapeData();
    Float DEFAULT_ZERO = FLOAT_ZERO;
    Float DEFAULT_ZERO_ALIAS = DEFAULT_ZERO;
    Path EMPTY_PATH = new Path();
    Float FLOAT_FIFTEEN_ALIAS = FLOAT_FIFTEEN;
    Float FLOAT_SIXTEEN_ALIAS = FLOAT_SIXTEEN;
    Float FLOAT_SEVENTEEN_ALIAS = FLOAT_SEVENTEEN;

    static CharSequence createDynamicText() {
        return "dynamic_text";
    }

    /**
     * Filled by calling createDynamicText during initialization, so it holds that method's return
     * value.
     */
    CharSequence DYNAMIC_TEXT = createDynamicText();
}
