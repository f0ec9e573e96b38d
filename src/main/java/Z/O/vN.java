package Z.O;

/**
 * Empty interface; RouterConfig carries one instance of it as vnInstance.
 */
public interface vN {
}
