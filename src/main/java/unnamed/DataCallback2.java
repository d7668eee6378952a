/*
 * Callback that delivers either one string or a list of strings, each tagged with an int type.
 */
package unnamed;

import java.util.ArrayList;

public interface DataCallback2 {

    void onDataReceived(int type, String webPurl);

    void onListReceived(int type, ArrayList<String> webPurls);
}
