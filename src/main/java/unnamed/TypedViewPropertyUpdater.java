/*
 * Routes the "type" property to the view manager's setType with the value cast to a string, and
 * hands every other property to the parent updater.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

public class TypedViewPropertyUpdater<T extends View, U extends ViewManager2<T> & TypedViewManager<T>> extends ViewPropertyUpdater<T, U> {
    @Override
    public void setProperty(T view, String propName, @Nullable Object value) {
        switch (propName) {
            // A null value passes the cast as null, but any non-string value throws
            // ClassCastException.
            case "type":
                ((TypedViewManager) this.viewManager).setType(view, (String) value);
                break;
            default:
                super.setProperty(view, propName, value);
        }

    }

    public TypedViewPropertyUpdater(U viewManager) {
        super(viewManager);
    }
}
