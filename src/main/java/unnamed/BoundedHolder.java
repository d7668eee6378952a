package unnamed;

import com.jallevio.client.framework.mvpbase.IPresenter;
import com.jallevio.client.framework.mvpbase.IView;

/**
 * Marker interface for an MVP view bounded by its presenter type; an {@link IView}.
 */
public interface BoundedHolder<T extends IPresenter> extends IView<T> {
}
