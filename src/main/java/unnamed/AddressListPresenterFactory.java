package unnamed;

import com.jallevio.client.address.inter.IAddressListPresenter;
import com.jallevio.client.address.presenter.AddressListPresenter;

/**
 * Creates the presenter of the address list (AddressListActivity), a new one on each call.
 */
public class AddressListPresenterFactory {
    public static IAddressListPresenter create() {
        return new AddressListPresenter();
    }
}
