// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * A slot that a component fires as an event, invoking the actions linked to it.
 */
public final class Topic
  extends Slot
{
}
