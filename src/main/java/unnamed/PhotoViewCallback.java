/*
 * Callback that hands over a photo view once it is ready.
 */
package unnamed;

import com.jallevio.client.framework.view.JallevioPhotoView;

public interface PhotoViewCallback {
    void onPhotoViewReady(JallevioPhotoView photoView);
}
