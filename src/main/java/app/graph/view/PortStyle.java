/*
 * Memberless interface for a RealizerConfiguration's portStyle component.
 */
package app.graph.view;

public interface PortStyle {
}
