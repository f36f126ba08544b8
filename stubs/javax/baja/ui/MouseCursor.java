// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

/**
 * A mouse cursor.
 */
public final class MouseCursor
{
  public static final MouseCursor normal = new MouseCursor();
  public static final MouseCursor hand = new MouseCursor();
}
