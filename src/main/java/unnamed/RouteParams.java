/*
 * Holds a route path and an optional Bundle of extras.
 */
package unnamed;

import android.os.Bundle;

public class RouteParams {
	public String path;
	public Bundle extras;

	public void setPath(String path) {
		this.path = path;
	}

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}
}
