/*
 * State starts false; toggleCommand builds a fresh command for this owner on every call.
 */
package app.graph.view;

/**
 * Holds a boolean state that ToggleCommands set and undo restores.
 */
public class ToggleOwner {
  private boolean state;

  public boolean getState() {
    return state;
  }

  public void setState(boolean state) {
    this.state = state;
  }

  public Command toggleCommand(boolean state) {
    return new ToggleCommand(this, state);
  }
}
