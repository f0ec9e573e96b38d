package Z.O;

/**
 * An interface with no members; RouterConfig stores one as vInstance.
 */
public interface v {
}
