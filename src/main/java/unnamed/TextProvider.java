package unnamed;

public interface TextProvider {

    /**
     * Produces display text from a format pattern and a raw value.
     */
    String formatText(String format, String rawValue);

    String getDescription();

    String getName();
}
