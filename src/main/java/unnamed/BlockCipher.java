/*
 * Declares a block cipher contract: initialise it with a direction and Chunk2 parameters, then
 * transform blocks of getBlockSize bytes between buffer offsets.
 */
package unnamed;

import org.bouncycastle.crypto.DataLengthException;

public interface BlockCipher
{
    void init(boolean forEncryption, Chunk2 params)
        throws IllegalArgumentException;

    String getAlgorithmName();

    int getBlockSize();

    int processBlock(
        byte[]  in, 
        int     inOff, 
        byte[]  out, 
        int     outOff)
        throws DataLengthException, IllegalStateException;

    void reset();
}
