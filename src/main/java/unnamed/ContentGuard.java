package unnamed;

import android.content.ContentProvider;
import android.os.Binder;
import android.os.Process;

/**
 * Guards the data methods of SecureContentProvider: those providers serve no data, so a call
 * that comes from another app is refused; a call from this app itself passes (and gets the
 * provider's empty answer).
 */
public class ContentGuard {
    public void enforce(ContentProvider provider) {
        if (Binder.getCallingUid() != Process.myUid()) {
            throw new SecurityException(provider.getClass().getName() + " serves no data to other apps");
        }
    }
}
