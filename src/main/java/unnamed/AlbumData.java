package unnamed;

import com.jallevio.client.photo.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What the photo picker hands to one of its pages (AlbumPhotosFragment, through
 * AlbumDataManager): the items of the page and the items chosen so far, shared by both pages.
 */
public class AlbumData {
    private final List<ImageItem> images;

    private final List<ImageItem> selected;

    public AlbumData(List<ImageItem> images, List<ImageItem> selected) {
        this.images = images == null ? new ArrayList<ImageItem>() : images;
        this.selected = selected == null ? new ArrayList<ImageItem>() : selected;
    }

    /**
     * Empty data, for a page created before the picker has loaded its items.
     */
    public static AlbumData getInstance() {
        return new AlbumData(new ArrayList<ImageItem>(), new ArrayList<ImageItem>());
    }

    public List<ImageItem> getImages() {
        return images;
    }

    /**
     * The chosen items (photos and videos).
     */
    public List<ImageItem> getVideos() {
        return selected;
    }
}
