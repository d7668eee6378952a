/*
 * Callback interface that receives one Bitmap result through onPostResult.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapResultCallback
{
    void onPostResult(Bitmap bitmap);
}
