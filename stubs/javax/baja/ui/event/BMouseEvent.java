// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui.event;

/**
 * A mouse event; its id is AWT's: 500 clicked, 504 entered, 505 exited.
 */
public class BMouseEvent
  extends BInputEvent
{
  public BMouseEvent() {}
  public BMouseEvent(int id) { this.id = id; }

  public int getId() { return id; }

  private int id;
}
