// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * A slot that runs the component's do method of its name.
 */
public final class Action
  extends Slot
{
  Action(BValue parameterDefault) { this.parameterDefault = parameterDefault; }

  /**
   * The default of the action's parameter, or null for an action without one.
   */
  final BValue parameterDefault;
}
