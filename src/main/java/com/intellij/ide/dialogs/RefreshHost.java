/*
 * Wires the dialog's window to a DialogRepaintListener and builds a Swing timer, idle until
 * start(). Each tick goes to a RefreshTickListener with the time and a flag flipped on every tick.
 */
package com.intellij.ide.dialogs;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Repaints a dialog whenever its window is activated, and while started runs a refresh task on
 * every tick of a timer.
 */
public class RefreshHost {
  final Runnable refreshTask;
  private final Timer timer;
  private boolean toggleState;

  public RefreshHost(DialogWrapper dialog, Runnable refreshTask, int delayMs) {
    this.refreshTask = refreshTask;
    // The root pane must already be inside a window when this runs.
    SwingUtilities.getWindowAncestor(dialog.getRootPane()).addWindowListener(new DialogRepaintListener(dialog));
    TickCallback callback = new RefreshTickListener(this);
    timer = new Timer(delayMs, e -> callback.onTick(System.currentTimeMillis(), toggleState = !toggleState));
  }

  public void start() {
    timer.start();
  }

  public void stop() {
    timer.stop();
  }
}
