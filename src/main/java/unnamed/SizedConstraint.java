/*
 * Path node that holds a width, a height and its own Constraints built from the one passed in. The
 * constructor stores min as width and max as height.
 */
package unnamed;

public class SizedConstraint extends AbstractPathNode {

	 public int width;
	 public int height;
    public Constraints constraints;

    public SizedConstraint(int min, int max, Constraints constraints, String value) {
        super(false, value);
        this.width = min;
        this.height = max;
        this.constraints = new Constraints(constraints);
    }

    public Constraints getConstraints() {
        return constraints;
    }

    public int getConstraintValue() {
        return constraints.getValue();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
