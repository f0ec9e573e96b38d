package Z.O;

/**
 * Declares no methods; RouterConfig stores one value of it as azInstance.
 */
public interface Az {
}
