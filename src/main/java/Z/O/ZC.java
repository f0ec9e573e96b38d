package Z.O;

/**
 * Has no members; RouterConfig holds one as its zcInstance field.
 */
public interface ZC {
}
