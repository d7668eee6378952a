package unnamed;

import java.io.File;

public final class SdmLibraryPaths {
    /**
     * Computed once at class initialisation, so AppContext must be ready before first access.
     */
    public static final String directoryPath = (PathUtils.getDirPath(AppContext.get()) + File.separator);
    public static final String libraryFilePath = (PathUtils.getDirPath(AppContext.get()) + File.separator + "libSdm.so");
}
