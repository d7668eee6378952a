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
        // The flag is not part of equals, so only the value's hash is used. A null value
        // gives 0.
        ValueHolder ownValue = this.value;
        return ownValue != null ? ownValue.hashCode() : 0;
    }
}
