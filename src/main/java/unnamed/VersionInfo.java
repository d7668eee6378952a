/*
 * Exposes version parts as a map keyed major, minor, patch and prerelease, with prerelease null.
 */
package unnamed;

import java.util.Map;

public class VersionInfo {

  public static final Map<String, Object> VERSION_INFO =
      MapUtils.of(
          "major",
          0,
          "minor",
          72,
          "patch",
          5,
          "prerelease",
          null
      );
}
