// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * An object that can stand in a slot.
 */
public abstract class BValue
  extends BObject
{
}
