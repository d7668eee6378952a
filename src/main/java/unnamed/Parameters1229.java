/*
 * Fixed parameter set passing 1229, 12, 32, 32 and 32 to MerkleParameterSet.
 */
package unnamed;

public class Parameters1229
    extends MerkleParameterSet
{
    public Parameters1229()
    {
        super(1229, 12, 32, 32, 32);
    }
}
