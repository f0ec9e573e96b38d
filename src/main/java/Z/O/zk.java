package Z.O;

/**
 * Declares no members; RouterConfig keeps one value as zkInstance.
 */
public interface zk {
}
