// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * The root of every Baja object.
 */
public abstract class BObject
{
  public Type getType() { return Sys.loadType(getClass()); }
}
