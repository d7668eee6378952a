package unnamed;

/**
 * A named set of TaskControl entries, each looked up by its entry id.
 */
public interface EntryStore {

  /**
   * @return set name
   */
  String getName();

  /**
   * @param entryId name of entry
   * @param timestamp timestamp for the entry
   */
  TaskControl createEntry(String entryId, long timestamp);

  /**
   * @param entryId name of entry
   */
  TaskControl findEntry(String entryId);

  void clear();
}
