/*
 * Gives read access to a source position and a target position.
 */
package app.graph.view;

public interface EndpointPair {

   Z.geom.Position getSource();

   Z.geom.Position getTarget();
}
