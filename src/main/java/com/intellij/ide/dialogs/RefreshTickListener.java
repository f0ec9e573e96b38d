/*
 * Runs the host's refresh task on every tick, ignoring the tick time and toggle state it is
 * passed.
 */
package com.intellij.ide.dialogs;

final class RefreshTickListener implements TickCallback {
  final RefreshHost refreshHost;

  RefreshTickListener(RefreshHost host) {
    refreshHost = host;
  }

  @Override
  public void onTick(long currentMs, boolean bToggleState) {
    refreshHost.refreshTask.run();
  }
}
