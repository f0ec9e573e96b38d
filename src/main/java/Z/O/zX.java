package Z.O;

/**
 * An empty type that DefaultBendHandler implements and RouterConfig holds as bendHandler.
 */
public interface zX {
}
