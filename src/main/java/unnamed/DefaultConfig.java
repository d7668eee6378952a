/*
 * Concrete AbstractConfig that adds nothing; construction only runs the parent's no-argument
 * constructor.
 */
package unnamed;

public class DefaultConfig extends AbstractConfig {

  public DefaultConfig() {
    super();
  }
}
