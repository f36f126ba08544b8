// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.workbench;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;

/**
 * A Workbench shell showing the page at its active ord in a station.
 */
public abstract class BWbShell
  extends BWidgetShell
{
  protected BWbShell(BComponent station, BOrd activeOrd)
  {
    this.station = station;
    this.activeOrd = activeOrd;
  }

  public BOrd getActiveOrd() { return activeOrd; }
  public OrdTarget getActiveOrdTarget() { return activeOrd.resolve(station); }

  /**
   * Opens the page holding this widget: parents the widget to the shell and starts it.
   */
  public void mount(BWidget widget)
  {
    add("content", widget);
    widget.started();
  }

  private final BComponent station;
  private final BOrd activeOrd;
}
