// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * A complex value that holds only properties.
 */
public abstract class BStruct
  extends BComplex
{
}
