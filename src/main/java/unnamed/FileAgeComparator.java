package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last modification time, newest first.
 */
public final class FileAgeComparator implements Comparator {
  /**
   * @return -1 if the first file was modified later, 1 if earlier, 0 if at the same time
   */
  @Override
  public final int compare(Object first, Object second) {
    // The comparator is raw, so a non-File argument throws ClassCastException.
    File rhs1 = (File)first;
    File rhs2 = (File)second;

    // The long difference is only compared with zero and never narrowed to int, so large gaps keep
    // their sign.
    long diff = rhs1.lastModified() - rhs2.lastModified();
    return diff > 0 ? -1 : (diff == 0 ? 0 : 1);
  }
}
