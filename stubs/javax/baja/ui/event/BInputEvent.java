// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui.event;

import javax.baja.sys.BSimple;

/**
 * An event of the mouse or the keyboard.
 */
public abstract class BInputEvent
  extends BSimple
{
}
