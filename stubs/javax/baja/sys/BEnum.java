// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * A value that is one of a range of ordinals, each with a tag.
 */
public abstract class BEnum
  extends BSimple
{
  public abstract int getOrdinal();
  public abstract String getTag();

  public String toString() { return getTag(); }
}
