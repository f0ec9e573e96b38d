package Z.O;

/**
 * A memberless type that DefaultPathCalculator implements and RouterConfig holds as
 * pathCalculator.
 */
public interface K {
}
