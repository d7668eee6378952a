package unnamed;

import androidx.media3.exoplayer.offline.DownloadCursor;

/** Utility functions for DownloadCursor. */
public final class DownloadCursorUtils {

  /** Returns whether {@code cursor} has reached its end. */
  public static boolean isAfterLast(DownloadCursor cursor) {
    // An empty cursor counts as both after the last row and before the first.
    if (cursor.getCount() == 0) {
      // When cursor contains no data, consider it's after the last item.
      return true;
    }
    // One past the last row; with count 3, rows are 0 to 2 and position 3 is after last.
    return cursor.getPosition() == cursor.getCount();
  }

  /** Returns whether {@code cursor} is before the first row. */
  public static boolean isBeforeFirst(DownloadCursor cursor) {
    if (cursor.getCount() == 0) {
      // When cursor contains no data, consider it's before the first item.
      return true;
    }
    return cursor.getPosition() == -1;
  }

  /** Returns whether {@code cursor} points to the last row. */
  public static boolean isLast(DownloadCursor cursor) {
    int count = cursor.getCount();
    // Without the count check, an empty cursor at -1 would match count - 1 = -1 and report itself
    // as last.
    return cursor.getPosition() == count - 1 && count != 0;
  }

  /** Returns whether {@code cursor} points to the first row. */
  public static boolean isFirst(DownloadCursor cursor) {
    // The count check keeps an empty cursor from counting as first.
    return cursor.getPosition() == 0 && cursor.getCount() != 0;
  }

  /**
   * Moves {@code cursor} to the row at index 0, returns true on success, and false if {@code
   * cursor} contains no items.
   */
  public static boolean moveToFirst(DownloadCursor cursor) {
    return cursor.moveToPosition(0);
  }

  /**
   * Moves {@code cursor} to the row at {@code count - 1}, returns true on success, and false if
   * {@code cursor} contains no items.
   */
  public static boolean moveToLast(DownloadCursor cursor) {
    // An empty cursor asks for position -1, which reports false as documented.
    return cursor.moveToPosition(cursor.getCount() - 1);
  }

  /**
   * Moves {@code cursor} to the next row, returns true on success, and false if {@code cursor}
   * cannot be moved to the next row.
   */
  public static boolean moveToNext(DownloadCursor cursor) {
    // From before the first row (-1) this moves to row 0.
    return cursor.moveToPosition(cursor.getPosition() + 1);
  }

  /**
   * Moves {@code cursor} to the previous row, returns true on success, and false if the {@code
   * cursor} cannot be moved to the previous row.
   */
  public static boolean moveToPrevious(DownloadCursor cursor) {
    return cursor.moveToPosition(cursor.getPosition() - 1);
  }
}
