/*
 * Memberless interface used for RealizerConfiguration's overlay component.
 */
package app.graph.view;

public interface Overlay {
}
