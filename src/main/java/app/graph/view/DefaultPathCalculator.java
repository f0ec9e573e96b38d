/*
 * Final, stateless implementation of K that adds no members of its own.
 */
package app.graph.view;

final class DefaultPathCalculator implements Z.O.K {
}
