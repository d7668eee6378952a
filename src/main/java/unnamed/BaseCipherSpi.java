/*
 * Abstract CipherSpi subclass adding nothing; concrete subclasses implement every SPI engine
 * method.
 */
package unnamed;

import javax.crypto.CipherSpi;

public abstract class BaseCipherSpi
    extends CipherSpi
{
}
