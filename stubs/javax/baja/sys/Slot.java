// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * A named member of a type: a property, an action or a topic.
 */
public abstract class Slot
{
  /**
   * The slot's name: the name of its static field, given by Sys.loadType.
   */
  public String getName() { return name; }

  String name;
}
