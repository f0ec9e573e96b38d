package Z.O;

/**
 * An empty interface; RouterConfig keeps one instance of this type.
 */
public interface A8 {
}
