package Z.O;

/**
 * An interface without members, held by RouterConfig as lgInstance.
 */
public interface LG {
}
