/*
 * Binds each element to a RouterConfig held in a field that package code reads and replaces
 * through static accessors. A new element starts on the registry's default configuration.
 */
package app.graph.view;

/**
 * An element bound by name to a configuration of the one RouterRegistry.
 */
public class ConfigurableElement {
  /**
   * The registry is created when the class initialises, so it exists before the instance field
   * below asks it for the default configuration.
   */
  private static final RouterRegistry REGISTRY = new RouterRegistry(new RouterRegistryAccess());

  private RouterConfig config = REGISTRY.getDefaultConfig();

  public static RouterRegistry getRegistry() {
    return REGISTRY;
  }

  /**
   * Loads a component type by name; an unknown name is an IllegalArgumentException.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException(name, e);
    }
  }

  static RouterConfig getConfig(ConfigurableElement element) {
    return element.config;
  }

  static void setConfig(ConfigurableElement element, RouterConfig config) {
    element.config = config;
  }

  /**
   * Called after the element was attached to another configuration; subclasses react to it.
   */
  public void configChanged() {
  }
}
