/*
 * Empty component type held as RealizerConfiguration's portLocationModel.
 */
package app.graph.view;

public interface PortLocationModel {
}
