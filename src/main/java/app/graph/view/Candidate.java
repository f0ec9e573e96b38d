/*
 * Declares no methods; it only serves as a type.
 */
package app.graph.view;

public interface Candidate {
}
