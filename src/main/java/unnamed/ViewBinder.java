/*
 * Generic binder over a view type and its ViewManager2 that adds no behaviour of its own;
 * setProperty only delegates to BaseBinder.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public class ViewBinder<T extends View, U extends ViewManager2<T>> extends  BaseBinder<T, U> {

    public ViewBinder(U viewManager) {
        super(viewManager);
    }

    @Override
    public void setProperty(T view, String propertyName, @Nullable Object value) {
        super.setProperty(view, propertyName, value);
    }
}
