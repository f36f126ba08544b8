// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

/**
 * A component shown on screen.
 */
public class BWidget
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);

  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  /**
   * The nearest shell among this widget and its parents, or null outside any shell.
   */
  public BWidgetShell getShell()
  {
    for (BComplex c = this; c != null; c = c.getParent())
      if (c instanceof BWidgetShell) return (BWidgetShell)c;
    return null;
  }

  /**
   * The cursor is the renderer's to draw; nothing is drawn here.
   */
  public void setMouseCursor(MouseCursor cursor) {}
}
