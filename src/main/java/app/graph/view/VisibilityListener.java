/*
 * Listener type that a RealizerConfiguration can hold in its visibility field.
 */
package app.graph.view;

/**
 * Told when a realizer takes on another configuration.
 */
public interface VisibilityListener {
  void configurationChanged(GenericNodeRealizer realizer);
}
