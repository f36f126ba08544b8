// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.naming;

import javax.baja.sys.BObject;

/**
 * What an ord resolves to.
 */
public class OrdTarget
{
  OrdTarget(BObject object) { this.object = object; }

  public BObject get() { return object; }

  private final BObject object;
}
