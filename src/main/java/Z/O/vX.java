package Z.O;

/**
 * A memberless interface held by RouterConfig in its vxInstance field.
 */
public interface vX {
}
