// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * An immutable value.
 */
public abstract class BSimple
  extends BValue
{
}
