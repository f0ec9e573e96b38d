/*
 * Empty component type that a RealizerConfiguration can carry as arrowStyle.
 */
package app.graph.view;

public interface ArrowStyle {
}
