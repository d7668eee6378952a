/*
 * Pairs a signature config with a service model built from the curve's resolution of the config's
 * R value.
 */
package unnamed;

public class ServiceBinding implements ServiceHolder
{
    public final EcSignature config;
    public final ServiceModel service;

    public ServiceBinding(CurveBase curve, EcSignature config)
    {
        this.config = config;
        this.service = new ModelWrapper(curve.resolve(config.getR()));
    }

}
