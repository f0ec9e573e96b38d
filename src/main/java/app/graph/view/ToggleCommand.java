package app.graph.view;

/**
 * Implementation of <code>app.graph.view.Command</code> that
 * toggles the state of an <code>app.graph.view.ToggleOwner</code>.
 *
 */
final class ToggleCommand implements Command {
  private final ToggleOwner owner;
  /**
   * state is fixed at construction, so repeated execute calls always apply the same value.
   */
  private final boolean state;
  private boolean previous;

  /**
   * Create a new ToggleCommand.
   */
  ToggleCommand(ToggleOwner owner, boolean state) {
    this.owner = owner;
    this.state = state;
  }

  public void undo() {
    owner.setState(previous);
  }

  public void execute() {
    previous = owner.getState();
    owner.setState(state);
  }
}
