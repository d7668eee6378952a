package unnamed;

/**
 * Marker interface bounded by {@link BaseView}.
 */
public interface BoundedHolder<T extends BaseView> {
}
