/*
 * Binder for views of type T managed by a U, whose setProperty override passes every call
 * unchanged to the base binder, adding no behaviour of its own.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public class ViewAttributeBinder<T extends View, U extends ViewManager2<T>> extends BaseBinder<T, U> {

    public ViewAttributeBinder(U u) {
        super(u);
    }

    @Override
    public void setProperty(T t, String attrName, @Nullable Object attr) {
        super.setProperty(t, attrName, attr);
    }

}
