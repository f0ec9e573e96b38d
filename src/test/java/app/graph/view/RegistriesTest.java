/*
 * Checks the two registries reached through GenericNodeRealizer and ConfigurableElement. A
 * configuration is a map from component class to instance, registered under a name and looked up
 * by name and class. It is applied to an element, or attached to it, at most once. Each test uses
 * its own names, so one test's entries cannot answer another test's lookups.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import Z.O.AC;
import Z.O.K;
import Z.O.zX;
import app.graph.view.internal.ContextSettings;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

class RegistriesTest {
  private final RealizerConfigRegistry realizers = GenericNodeRealizer.getRegistry();
  private final RouterRegistry routers = ConfigurableElement.getRegistry();

  /** An instance of the interface whose methods do nothing. */
  private static Object instanceOf(Class<?> type) {
    // The proxy returns null from every method, so it only serves as a distinct instance per key;
    // calling a method with a primitive result would throw.
    return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> null);
  }

  @Test
  void realizerConfigurationsAreLookedUpByEachComponentClass() {
    Class<?>[] keys = {NodeStyle.class, NodeLabelModel.class, EdgeStyle.class, EdgeLabelModel.class,
        PortStyle.class, PortLocationModel.class, Decorator.class, ArrowStyle.class, PortCandidateSet.class,
        NodeLayoutModel.class, EdgeLayoutModel.class, ContextSettings.class, LabelModelParameter.class,
        VisibilityListener.class, EventCallback.class, Overlay.class, Hints.class};
    Map map = realizers.createMap();
    for (Class<?> key : keys) {
      map.put(key, instanceOf(key));
    }
    realizers.register("realizer-all", map);
    for (Class<?> key : keys) {
      // The class name in the message shows which key failed.
      assertSame(map.get(key), realizers.lookup("realizer-all", key), key.getName());
    }
    // A class that is not a key and a name that was never registered both give null rather than an
    // exception.
    assertNull(realizers.lookup("realizer-all", Object.class));
    assertNull(realizers.lookup("realizer-missing", NodeStyle.class));
  }

  @Test
  void applyingAConfigurationTellsTheListenerOnce() {
    List<GenericNodeRealizer> told = new ArrayList<>();
    Map map = realizers.createMap();
    map.put(VisibilityListener.class, (VisibilityListener) told::add);
    realizers.register("realizer-listened", map);
    GenericNodeRealizer realizer = new GenericNodeRealizer();
    realizers.applyConfiguration(realizer, "realizer-listened");
    // Applying the same configuration a second time must not call the listener again, and an
    // unknown name throws instead of being ignored.
    realizers.applyConfiguration(realizer, "realizer-listened");
    assertEquals(List.of(realizer), told);
    assertThrows(IllegalArgumentException.class, () -> realizers.applyConfiguration(realizer, "realizer-missing"));
  }

  @Test
  void realizerNamesFollowTheRegistry() {
    // Taken before register, this set must follow later registrations and removals, and it refuses
    // additions.
    Set names = realizers.getConfigurationNames();
    realizers.register("realizer-named", realizers.createMap());
    assertTrue(names.contains("realizer-named"));
    realizers.removeConfiguration("realizer-named");
    assertFalse(names.contains("realizer-named"));
    assertThrows(UnsupportedOperationException.class, () -> names.add("realizer-added"));
  }

  @Test
  void routerConfigurationsAreLookedUpByEachComponentType() throws Exception {
    Map map = routers.createDefaultMap();
    List<Class<?>> keys = new ArrayList<>();
    // Loaded by name from Z.O, so a missing class fails the test with ClassNotFoundException.
    for (String name : "AR vX vN LG Az K v ZC R SF zX zk pg AC YJ A8".split(" ")) {
      keys.add(Class.forName("Z.O." + name));
    }
    for (Class<?> key : keys) {
      map.put(key, instanceOf(key));
    }
    routers.register("router-all", map);
    for (Class<?> key : keys) {
      assertSame(map.get(key), routers.lookup("router-all", key), key.getName());
    }
    assertNull(routers.lookup("router-all", Object.class));
    assertNull(routers.lookup("router-missing", K.class));
  }

  @Test
  void routerConfigurationsNeedPathCalculatorAndBendHandler() {
    routers.register("router-default", routers.createDefaultMap());
    assertTrue(routers.getNames().contains("router-default"));
    for (Class<?> required : new Class<?>[] {K.class, zX.class}) {
      Map map = routers.createDefaultMap();
      // Without K or without zX, register throws and leaves no entry under that name.
      map.remove(required);
      assertThrows(IllegalArgumentException.class, () -> routers.register("router-incomplete", map));
      assertFalse(routers.getNames().contains("router-incomplete"));
    }
  }

  @Test
  void attachingInstallsAndNotifiesOnce() {
    List<ConfigurableElement> installed = new ArrayList<>();
    Map map = routers.createDefaultMap();
    map.put(AC.class, (AC) installed::add);
    routers.register("router-installed", map);
    // A one-element array lets the anonymous class count, since captured locals must stay
    // effectively final.
    int[] changes = {0};
    ConfigurableElement element = new ConfigurableElement() {
      @Override
      public void configChanged() {
        changes[0]++;
      }
    };
    routers.attachTo(element, "router-installed");
    // Attaching twice installs through AC and calls configChanged only once.
    routers.attachTo(element, "router-installed");
    assertEquals(List.of(element), installed);
    assertEquals(1, changes[0]);
    assertThrows(IllegalArgumentException.class, () -> routers.attachTo(element, "router-missing"));
    // After unregister the name is gone, and attaching to it throws again.
    routers.unregister("router-installed");
    assertFalse(routers.getNames().contains("router-installed"));
    assertThrows(IllegalArgumentException.class, () -> routers.attachTo(element, "router-installed"));
  }
}
