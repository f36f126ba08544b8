// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The range of an enum type: the values its class holds in public static fields.
 */
public final class BEnumRange
  extends BSimple
{
  public static BEnumRange make(Type type) { return new BEnumRange(type.getTypeClass()); }

  private BEnumRange(Class<?> cls) { this.cls = cls; }

  /**
   * The tag of the range's value with this ordinal; the ordinal itself where there is none.
   */
  public String getTag(int ordinal)
  {
    try
    {
      for (Field field : cls.getFields())
        if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof BEnum e && e.getOrdinal() == ordinal)
          return e.getTag();
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalStateException(e);
    }
    return String.valueOf(ordinal);
  }

  private final Class<?> cls;
}
