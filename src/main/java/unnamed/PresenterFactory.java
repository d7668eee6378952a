package unnamed;

import com.jallevio.client.address.inter.IAddressEditPresenter;
import com.jallevio.client.address.presenter.AddressEditPresenter;

/**
 * Creates the presenter of the address form (AddressEditActivity), a new one on each call.
 */
public class PresenterFactory {
    public static IAddressEditPresenter create() {
        return new AddressEditPresenter();
    }
}
