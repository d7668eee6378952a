/*
 * Hook given a ListIterator over Content, which can step both ways.
 */
package unnamed;

import java.util.ListIterator;

public interface PageProcessor {
    
    void process(ListIterator<Content> contentListIterator); 
}
