package unnamed;

public class TaggedValue extends BaseFlag {
    public ValueHolder value;

    public TaggedValue(boolean z, ValueHolder valueHolder) {
        super(z);
        this.value = valueHolder;
    }

    public ValueHolder getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TaggedValue)) {
            return false;
        }
        TaggedValue taggedValue = (TaggedValue) obj;
        ValueHolder ownValue = this.value;
        ValueHolder value2 = taggedValue.getValue();
        if (ownValue == null) {
            return value2 == null;
        }
        return ownValue.equals(value2);
    }

    @Override
    public int hashCode() {
        // A true flag gives 0 and a false flag gives 1, XORed with the value's hash. A null value
        // leaves just 0 or 1.
        int i = 1;
        if (getFlag()) {
            i = 0;
        }
        ValueHolder ownValue = this.value;
        return ownValue != null ? i ^ ownValue.hashCode() : i;
    }
}
