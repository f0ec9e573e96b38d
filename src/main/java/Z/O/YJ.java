package Z.O;

/**
 * An empty interface stored by RouterConfig in its yjInstance field.
 */
public interface YJ {
}
