// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

/**
 * The window that widgets are shown in, with its status line.
 */
public abstract class BWidgetShell
  extends BWidget
{
  public void showStatus(String status) { this.status = status; }
  public String getStatus() { return status; }

  private String status = "";
}
