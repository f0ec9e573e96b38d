/*
 * Every realizer shares one static registry. Each realizer takes the registry's default
 * configuration when it is constructed and keeps it in a package field.
 */
package app.graph.view;

/**
 * A node realizer whose components come from a configuration of the one RealizerConfigRegistry.
 */
public class GenericNodeRealizer {
  private static final RealizerConfigRegistry REGISTRY = new RealizerConfigRegistry();

  RealizerConfiguration configuration = REGISTRY.getDefaultConfiguration();

  public static RealizerConfigRegistry getRegistry() {
    return REGISTRY;
  }

  /**
   * Rebuilds what this realizer shows from its configuration; nothing here draws it yet.
   */
  void updateRealization() {
  }

  /**
   * Recomputes the bounds from the configuration; nothing here keeps bounds yet.
   */
  void updateBounds() {
  }
}
