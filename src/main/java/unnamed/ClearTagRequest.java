package unnamed;

/**
 * Clears the signed-in user's interest labels: a save of no labels.
 */
public class ClearTagRequest extends SaveTagRequest {
}
