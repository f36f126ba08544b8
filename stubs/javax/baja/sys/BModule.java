// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * The module a class belongs to.
 */
public final class BModule
  extends BObject
{
  BModule(String name) { this.name = name; }

  public String getModuleName() { return name; }

  private final String name;
}
