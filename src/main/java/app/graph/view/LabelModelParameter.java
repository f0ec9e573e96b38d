/*
 * Memberless interface for a RealizerConfiguration's labelModelParameter slot.
 */
package app.graph.view;

public interface LabelModelParameter {
}
