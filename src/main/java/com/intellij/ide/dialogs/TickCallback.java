/*
 * Receives timer ticks with the current time and a flag flipped on each tick.
 */
package com.intellij.ide.dialogs;

/**
 * Told of each tick of a timer, with the time and a state that flips every tick.
 */
interface TickCallback {
  void onTick(long currentMs, boolean bToggleState);
}
