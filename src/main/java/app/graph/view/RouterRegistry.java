/*
 * Keeps named router configurations and hands their components out by name. Each RouterConfig is
 * built by register from a map of component instances keyed by class; register requires a path
 * calculator and a bend handler. lookup returns the component stored under one name and class, and
 * attachTo puts a named configuration on a ConfigurableElement. A separate default configuration
 * holds only the default bend handler and path calculator. The registry map and the read-only view
 * of its keys are shared, so names follows later register and unregister calls.
 */
package app.graph.view;

import Z.O.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RouterRegistry {

   /**
    * This configuration is kept outside registry, so lookup and attachTo with the name DEFAULT
    * find only a configuration registered under that name.
    */
   private final RouterConfig defaultConfig = new RouterConfig("DEFAULT");
   Map registry = null;
   Set names = null;


   /**
    * Returns a new mutable map holding just the two components register insists on, so it can be
    * passed to register as is or extended first.
    */
   public Map createDefaultMap() {
      HashMap map = new HashMap();

      map.put(ConfigurableElement.loadClass("Z.O.zX"), new DefaultBendHandler());
      map.put(ConfigurableElement.loadClass("Z.O.K"), new DefaultPathCalculator());
      return map;
   }

   /**
    * A class missing from the map leaves the matching field null, and a value of the wrong type
    * throws ClassCastException. Registering an existing name replaces its configuration, while
    * elements already attached keep the old object.
    */
   public void register(String name, Map components) {
      RouterConfig config = new RouterConfig(name);

      config.arInstance = (AR)components.get(ConfigurableElement.loadClass("Z.O.AR"));
      config.vxInstance = (vX)components.get(ConfigurableElement.loadClass("Z.O.vX"));
      config.vnInstance = (vN)components.get(ConfigurableElement.loadClass("Z.O.vN"));
      config.lgInstance = (LG)components.get(ConfigurableElement.loadClass("Z.O.LG"));
      config.azInstance = (Az)components.get(ConfigurableElement.loadClass("Z.O.Az"));
      config.pathCalculator = (K)components.get(ConfigurableElement.loadClass("Z.O.K"));
      config.vInstance = (v)components.get(ConfigurableElement.loadClass("Z.O.v"));
      config.zcInstance = (ZC)components.get(ConfigurableElement.loadClass("Z.O.ZC"));
      config.rInstance = (R)components.get(ConfigurableElement.loadClass("Z.O.R"));
      config.sfInstance = (SF)components.get(ConfigurableElement.loadClass("Z.O.SF"));
      config.bendHandler = (zX)components.get(ConfigurableElement.loadClass("Z.O.zX"));
      config.zkInstance = (zk)components.get(ConfigurableElement.loadClass("Z.O.zk"));
      config.pgInstance = (pg)components.get(ConfigurableElement.loadClass("Z.O.pg"));
      config.acInstance = (AC)components.get(ConfigurableElement.loadClass("Z.O.AC"));
      config.yjInstance = (YJ)components.get(ConfigurableElement.loadClass("Z.O.YJ"));
      config.a8Instance = (A8)components.get(ConfigurableElement.loadClass("Z.O.A8"));
      // These checks run before put, so a rejected map leaves the registry unchanged.
      if(config.pathCalculator == null) {
         throw new IllegalArgumentException("Need PathCalculator instance!");
      }

      if(config.bendHandler == null) {
         throw new IllegalArgumentException("Need BendHandler instance!");
      }

      this.registry.put(name, config);
   }

   /**
    * Classes are compared by identity against the sixteen listed types, so a subclass does not
    * match. An unknown name, an unlisted class and a component that was absent at registration all
    * return null, and the caller cannot tell these cases apart.
    */
   public Object lookup(String name, Class type) {
      RouterConfig config = (RouterConfig)this.registry.get(name);
      if(config == null) {
         return null;
      } else {
         if(type == ConfigurableElement.loadClass("Z.O.AR")) {
            return config.arInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.vX")) {
            return config.vxInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.vN")) {
            return config.vnInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.LG")) {
            return config.lgInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.Az")) {
            return config.azInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.K")) {
            return config.pathCalculator;
         }

         if(type == ConfigurableElement.loadClass("Z.O.v")) {
            return config.vInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.ZC")) {
            return config.zcInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.R")) {
            return config.rInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.SF")) {
            return config.sfInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.zX")) {
            return config.bendHandler;
         }

         if(type == ConfigurableElement.loadClass("Z.O.zk")) {
            return config.zkInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.pg")) {
            return config.pgInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.AC")) {
            return config.acInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.YJ")) {
            return config.yjInstance;
         }

         if(type == ConfigurableElement.loadClass("Z.O.A8")) {
            return config.a8Instance;
         }

         return null;
      }
   }

   RouterConfig getDefaultConfig() {
      return this.defaultConfig;
   }

   /**
    * An unknown name throws IllegalArgumentException. If the element already holds this very
    * configuration, nothing happens; otherwise the configuration is set first, its acInstance
    * (when present) installs on the element, and configChanged runs last.
    */
   public void attachTo(ConfigurableElement element, String name) {
      RouterConfig config = (RouterConfig)this.registry.get(name);
      if(config != null) {
         if(ConfigurableElement.getConfig(element) != config) {
            ConfigurableElement.setConfig(element, config);
            if(ConfigurableElement.getConfig(element).acInstance != null) {
               ConfigurableElement.getConfig(element).acInstance.install(element);
            }

            element.configChanged();
            if(Flags.globalFlag) {
               throw new IllegalArgumentException();
            }
         }
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Returns a read-only view of the registry keys; it cannot be modified through it, and it
    * changes as names are registered or removed.
    */
   public Set getNames() {
      return this.names;
   }

   /**
    * Elements already holding the removed configuration keep it; only later lookup and attachTo
    * calls stop finding the name.
    */
   public void unregister(String name) {
      this.registry.remove(name);
   }

   /**
    * names has to be created after registry exists, because it wraps that map's key set.
    */
   private RouterRegistry() {
      this.defaultConfig.bendHandler = new DefaultBendHandler();
      this.defaultConfig.pathCalculator = new DefaultPathCalculator();
      this.registry = new HashMap();
      this.names = Collections.unmodifiableSet(this.registry.keySet());
   }

   /**
    * This is the only non-private constructor, and it does the same setup as the private one.
    */
   RouterRegistry(RouterRegistryAccess access) {
      this();
   }
}
