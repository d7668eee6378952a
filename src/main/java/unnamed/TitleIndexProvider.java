package unnamed;

/**
 * An activity with title tabs that tells ReactNativeBaseHost which tab shows when a React Native
 * exception is recovered from (tab 0 of the main tabs is only reported, never recreated). Written
 * from its caller.
 */
public interface TitleIndexProvider {
    int getTitleIndex();
}
