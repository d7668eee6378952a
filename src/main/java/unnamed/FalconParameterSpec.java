/*
 * Wraps the two Falcon parameter sets as AlgorithmParameterSpec instances and maps the names
 * "falcon-512" and "falcon-1024" to them so fromName can look them up.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.util.Strings;

public class FalconParameterSpec implements AlgorithmParameterSpec {
    public static Map<String, FalconParameterSpec> byName = new HashMap();
    public static final FalconParameterSpec FALCON_512 = new FalconParameterSpec(FalconParameters.FALCON_512);
    public static final FalconParameterSpec FALCON_1024 = new FalconParameterSpec(FalconParameters.FALCON_1024);
    public final String name;

    public FalconParameterSpec(FalconParameters parameters) {
        this.name = Strings.i(parameters.getName());
    }

    public static FalconParameterSpec fromName(String name) {
        // The argument goes through Strings.f before the map lookup; a key that isn't in the map
        // returns null.
        return (FalconParameterSpec) byName.get(Strings.f(name));
    }

    static {
        // Static initialisers run in textual order, so both constants already exist when this
        // block stores them.
        byName.put("falcon-512", FALCON_512);
        byName.put("falcon-1024", FALCON_1024);
    }
}
