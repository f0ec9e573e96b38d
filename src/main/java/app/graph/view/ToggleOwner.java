package app.graph.view;

/**
 * Holds a boolean state that ToggleCommands set and clear.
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
