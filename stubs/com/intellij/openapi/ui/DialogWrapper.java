package com.intellij.openapi.ui;

import javax.swing.JDialog;

/**
 * Stand-in for the host program's dialog wrapper: a plain Swing dialog, whose root pane and
 * window are the dialog's own.
 */
public class DialogWrapper extends JDialog {
}
