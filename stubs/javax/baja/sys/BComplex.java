// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A value made of named slots. Each new instance holds the defaults of its
 * type's properties; a default that is itself complex is copied for it.
 */
public abstract class BComplex
  extends BValue
{
  public BComplex()
  {
    for (Property p : getType().properties)
      put(p.getName(), copyOf(p.defaultValue));
  }

  /**
   * A frozen property with a default: a value, a String or a boolean.
   */
  public static Property newProperty(int flags, Object defaultValue, BFacets facets)
  {
    return new Property(defaultValue);
  }

  public BValue get(Property p) { return (BValue)values.get(p.getName()); }
  public void set(Property p, BValue v, Context cx) { put(p.getName(), v); }
  public String getString(Property p) { return (String)values.get(p.getName()); }
  public void setString(Property p, String v, Context cx) { put(p.getName(), v); }
  public boolean getBoolean(Property p) { return (Boolean)values.get(p.getName()); }
  public void setBoolean(Property p, boolean v, Context cx) { put(p.getName(), v); }

  /**
   * The value of the slot with this name, or null where there is none.
   */
  public Object get(String name) { return values.get(name); }

  public Property[] getProperties() { return getType().properties.toArray(new Property[0]); }

  public BComplex getParent() { return parent; }

  /**
   * The name of this value's slot in its parent.
   */
  public String getName() { return name; }

  /**
   * Puts a value in the slot of this name; a complex value is parented here.
   */
  void put(String name, Object value)
  {
    if (value instanceof BComplex)
    {
      ((BComplex)value).parent = this;
      ((BComplex)value).name = name;
    }
    values.put(name, value);
  }

  private static Object copyOf(Object value)
  {
    if (!(value instanceof BComplex)) return value;
    try
    {
      BComplex source = (BComplex)value;
      BComplex copy = source.getClass().getDeclaredConstructor().newInstance();
      source.values.forEach((name, v) -> copy.put(name, copyOf(v)));
      return copy;
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  final Map<String, Object> values = new LinkedHashMap<>();
  private BComplex parent;
  private String name;
}
