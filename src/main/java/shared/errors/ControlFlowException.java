package shared.errors;

/**
 * An unchecked exception that passes through the code it unwinds.
 */
public class ControlFlowException extends RuntimeException {
}
