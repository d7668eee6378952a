/*
 * A Chunk2 node that holds a byte array and a link to the next chunk.
 */
package unnamed;

public class ChainedChunk implements Chunk2 {
    public byte[] data;
    public Chunk2 next;


    public byte[] getData() {
        return this.data;
    }


    public Chunk2 getNext() {
        return this.next;
    }
}
