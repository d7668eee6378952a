package unnamed;

import java.io.File;

public final class SdmLibraryPaths {
    /**
     * Computed once at class initialisation, so AppGlobals must be ready before first access.
     */
    public static final String directoryPath = (PathUtils.getDirPath(AppGlobals.getApplication()) + File.separator);
    public static final String libraryFilePath = (PathUtils.getDirPath(AppGlobals.getApplication()) + File.separator + "libSdm.so");
}
