// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

import javax.baja.ui.event.BInputEvent;

/**
 * The event that invokes a command.
 */
public class CommandEvent
{
  public CommandEvent(BInputEvent input) { this.input = input; }

  public BInputEvent getInputEvent() { return input; }

  private final BInputEvent input;
}
