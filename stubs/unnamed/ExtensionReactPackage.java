// Stand-in for one of the React Native library packages that ReactNativeBaseHost registers; the
// tree names it only by this generic name and holds none of its code, and no registry serves it.
package unnamed;

public class ExtensionReactPackage extends NoModulesReactPackage {
}
