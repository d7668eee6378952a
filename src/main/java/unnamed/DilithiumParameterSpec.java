/*
 * Wraps a Dilithium parameter set as a JCA AlgorithmParameterSpec that keeps only a name, made by
 * passing the parameters' own name through Strings.i. Three shared instances are put into a static
 * registry when the class loads, and fromName finds a spec by its registry key.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.util.Strings;

public class DilithiumParameterSpec
    implements AlgorithmParameterSpec
{
    public static final DilithiumParameterSpec DILITHIUM2 = new DilithiumParameterSpec(DilithiumParameters.dilithium2);
    public static final DilithiumParameterSpec DILITHIUM3 = new DilithiumParameterSpec(DilithiumParameters.dilithium3);
    public static final DilithiumParameterSpec DILITHIUM5 = new DilithiumParameterSpec(DilithiumParameters.dilithium5);

    public static Map<String, DilithiumParameterSpec> registry = new HashMap<String, DilithiumParameterSpec>();
    static
    {
        registry.put("dilithium2", DILITHIUM2);
        registry.put("dilithium3", DILITHIUM3);
        registry.put("dilithium5", DILITHIUM5);
    }

    public final String name;

    public DilithiumParameterSpec(DilithiumParameters dilithiumParameters)
    {
        this.name = Strings.i(dilithiumParameters.getName());
    }

    /**
     * Return the DilithiumParameterSpec with the given name.
     *
     * @param name name of the parameterSpec wanted.
     * @return a DilithiumParameterSpec
     */
    public static DilithiumParameterSpec fromName(String name)
    {
        // The name passes through Strings.f before the lookup, so keys must match that form; a
        // name with no matching key returns null instead of throwing.
        return registry.get(Strings.f(name));
    }
}
