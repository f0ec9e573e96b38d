package app.graph.view;

/**
 * Selects RouterRegistry's package constructor.
 */
final class RouterRegistryAccess {
}
