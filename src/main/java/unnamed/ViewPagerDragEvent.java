package unnamed;

import android.view.View;

import com.jallevio.client.product.fragment.GalleryActivity;
import com.jallevio.client.product.view.event.NewPageDragAnimateEvent;

/**
 * The drag event of the gallery pager, posted by GalleryDragDismissListener and read by
 * GalleryActivity under the names that activity uses: alpha is the scale of the dragged view
 * (dragX), distance the dragged fraction of the way to the bottom.
 */
public class ViewPagerDragEvent extends NewPageDragAnimateEvent {
    public ViewPagerDragEvent(float dragX, float dragY, float dragFraction,
            GalleryActivity.ViewPagerDragAnimateEventType eventType, View targetView) {
        super(dragX, dragY, dragFraction, eventType, targetView);
    }

    public GalleryActivity.ViewPagerDragAnimateEventType getType() {
        return getEventType();
    }

    public View getView() {
        return getTargetView();
    }

    public float getAlpha() {
        return getDragX();
    }

    public float getDistance() {
        return getDragFraction();
    }
}
