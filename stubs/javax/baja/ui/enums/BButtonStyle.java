// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui.enums;

import javax.baja.sys.BSimple;

/**
 * How a button is drawn.
 */
public final class BButtonStyle
  extends BSimple
{
  public static final BButtonStyle normal = new BButtonStyle();
}
