/*
 * Builder contract: set a Uri and optional extras, then build a UriRequest.
 */
package unnamed;

import android.net.Uri;

import javax.annotation.Nullable;

public interface UriRequestBuilder {
     UriRequest build();

     UriRequestBuilder setUri(Uri uri);

     UriRequestBuilder setExtras(@Nullable UriRequest extras);
}
