/*
 * Keeps a fixed name and one slot for each router component type; all slots start null.
 */
package app.graph.view;

import Z.O.*;

/**
 * A named bundle of router components, as RouterRegistry stores it.
 */
final class RouterConfig {
  final String name;
  AR arInstance;
  vX vxInstance;
  vN vnInstance;
  LG lgInstance;
  Az azInstance;
  K pathCalculator;
  v vInstance;
  ZC zcInstance;
  R rInstance;
  SF sfInstance;
  zX bendHandler;
  zk zkInstance;
  pg pgInstance;
  AC acInstance;
  YJ yjInstance;
  A8 a8Instance;

  RouterConfig(String name) {
    this.name = name;
  }
}
