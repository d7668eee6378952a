package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Hands a picture to the system's crop page and reads back where the cropped copy was written.
 * The result comes to the starting activity's onActivityResult under REQUEST_CROP.
 */
public class ImageCropper {
    public static final int REQUEST_CROP = 6709;

    private final Intent cropIntent;

    private static Uri lastDestination;

    private ImageCropper(Uri source, Uri destination) {
        cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(source, "image/*");
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        lastDestination = destination;
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    /**
     * The options of the community's pictures: a square crop written as JPEG.
     */
    public ImageCropper withOptions() {
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("return-data", false);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * The cropped picture's location: the result's data, or else the output the crop was given.
     */
    public static Uri getOutput(Intent result) {
        if (result == null) {
            return lastDestination;
        }
        if (result.getData() != null) {
            return result.getData();
        }
        Uri output = result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return output != null ? output : lastDestination;
    }
}
