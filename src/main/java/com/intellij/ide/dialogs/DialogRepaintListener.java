/*
 * Repaints the whole root pane of the dialog it was given each time a window it is registered on
 * becomes active.
 */
package com.intellij.ide.dialogs;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogRepaintListener extends WindowAdapter {
  final DialogWrapper dialog;

  DialogRepaintListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowActivated(WindowEvent e) {
    dialog.getRootPane().repaint();
  }
}
