package Z.O;

/**
 * An empty interface kept by RouterConfig in the pgInstance field.
 */
public interface pg {
}
