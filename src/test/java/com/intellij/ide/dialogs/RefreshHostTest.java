/*
 * Checks RefreshHost's two triggers on a real dialog: window activation and timer ticks.
 */
package com.intellij.ide.dialogs;

import static org.junit.jupiter.api.Assertions.*;

import com.intellij.openapi.ui.DialogWrapper;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class RefreshHostTest {
  private final AtomicInteger repaints = new AtomicInteger();

  @Test
  void activatingTheWindowRepaintsTheRootPane() throws Exception {
    DialogWrapper dialog = new DialogWrapper() {
      @Override
      protected JRootPane createRootPane() {
        return new JRootPane() {
          @Override
          public void repaint() {
            repaints.incrementAndGet();
          }
        };
      }
    };
    new RefreshHost(dialog, () -> { }, 1000);
    Window window = SwingUtilities.getWindowAncestor(dialog.getRootPane());
    // Taking the count now leaves out any repaints during setup.
    int before = repaints.get();
    SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_ACTIVATED)));
    assertEquals(before + 1, repaints.get());
    dialog.dispose();
  }

  @Test
  void aStartedHostRefreshesOnTicksUntilStopped() throws Exception {
    AtomicInteger runs = new AtomicInteger();
    CountDownLatch twice = new CountDownLatch(2);
    DialogWrapper dialog = new DialogWrapper();
    RefreshHost host = new RefreshHost(dialog, () -> {
      runs.incrementAndGet();
      twice.countDown();
    }, 10);
    Thread.sleep(50);
    // The timer runs only after start(), so no tick fires during this wait.
    assertEquals(0, runs.get());
    host.start();
    assertTrue(twice.await(5, TimeUnit.SECONDS));
    // Stopping on the event thread, where Swing timer actions run, means no tick is in progress
    // when the count is read.
    SwingUtilities.invokeAndWait(host::stop);
    int stopped = runs.get();
    Thread.sleep(100);
    // Flushes the event queue, so any tick still queued would have run before the comparison.
    SwingUtilities.invokeAndWait(() -> { });
    assertEquals(stopped, runs.get());
    dialog.dispose();
  }
}
