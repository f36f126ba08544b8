// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * A slot that holds a value.
 */
public final class Property
  extends Slot
{
  Property(Object defaultValue) { this.defaultValue = defaultValue; }

  final Object defaultValue;
}
