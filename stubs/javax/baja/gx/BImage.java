// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.gx;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSimple;

/**
 * An image, by the ord of its file.
 */
public final class BImage
  extends BSimple
{
  public static BImage make(BOrd ord) { return new BImage(ord); }

  private BImage(BOrd ord) { this.ord = ord; }

  public String toString() { return ord.toString(); }

  private final BOrd ord;
}
