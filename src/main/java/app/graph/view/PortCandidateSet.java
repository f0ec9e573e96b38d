/*
 * Memberless type for RealizerConfiguration's portCandidateSet field.
 */
package app.graph.view;

public interface PortCandidateSet {
}
