/*
 * Fixed parameter set that passes five constant values to the MerkleParameterSet constructor.
 */
package unnamed;

public class BinaryCurve509
    extends MerkleParameterSet
{
    public BinaryCurve509()
    {
        super(509, 11, 32, 32, 32);
    }
}
