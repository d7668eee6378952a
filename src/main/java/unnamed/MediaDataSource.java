package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * A 3D (alpha) video to play: the directory it lies in and its primary and secondary file, each
 * with the scale type index it is shown with (see ScaleType). Written from its callers.
 */
public class MediaDataSource {
    private String directory;

    private String primaryName;

    private int primaryScaleType;

    private String secondaryName;

    private int secondaryScaleType;

    public MediaDataSource setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public MediaDataSource setPrimaryFile(String name, int scaleType) {
        this.primaryName = name;
        this.primaryScaleType = scaleType;
        return this;
    }

    public MediaDataSource setSecondaryFile(String name, int scaleType) {
        this.secondaryName = name;
        this.secondaryScaleType = scaleType;
        return this;
    }

    public String getPrimaryPath() {
        return directory + primaryName;
    }

    public int getPrimaryScaleType() {
        return primaryScaleType;
    }

    public String getSecondaryPath() {
        return directory + secondaryName;
    }

    public int getSecondaryScaleType() {
        return secondaryScaleType;
    }

    /**
     * Valid when the directory and both names are given and the primary file exists.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(directory) || TextUtils.isEmpty(primaryName)
                || TextUtils.isEmpty(secondaryName)) {
            return false;
        }
        return new File(getPrimaryPath()).exists();
    }
}
