// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

/**
 * Dialogs; here they are printed.
 */
public class BDialog
{
  public static void error(BWidget owner, String title, String message, Throwable ex)
  {
    System.out.println("[dialog] " + title + ": " + message + " " + ex);
  }
}
