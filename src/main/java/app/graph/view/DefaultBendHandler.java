/*
 * Empty final implementation of zX, with no state or behaviour.
 */
package app.graph.view;

final class DefaultBendHandler implements Z.O.zX {
}
