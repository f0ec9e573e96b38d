package Z.O;

/**
 * Declares nothing; RouterConfig keeps one value of this type, sfInstance.
 */
public interface SF {
}
