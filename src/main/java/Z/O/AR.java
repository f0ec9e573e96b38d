package Z.O;

/**
 * An interface without members; RouterConfig holds one as arInstance.
 */
public interface AR {
}
