// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The type of a class: its properties, and its spec "module:Name"
 * (BNiagaraStation in package niagaraDriver is niagaraDriver:NiagaraStation).
 */
public final class Type
{
  /**
   * Names each static slot of the class and its superclasses after its field.
   */
  Type(Class<?> cls)
  {
    this.cls = cls;
    for (Class<?> c = cls; c != null; c = c.getSuperclass())
      for (Field field : c.getDeclaredFields())
      {
        if (!Modifier.isStatic(field.getModifiers()) || !Slot.class.isAssignableFrom(field.getType())) continue;
        try
        {
          field.setAccessible(true);
          Slot slot = (Slot)field.get(null);
          slot.name = field.getName();
          if (slot instanceof Property) properties.add((Property)slot);
        }
        catch (IllegalAccessException e)
        {
          throw new IllegalStateException(e);
        }
      }
  }

  public Class<?> getTypeClass() { return cls; }

  public String toString()
  {
    return Sys.getModuleForClass(cls).getModuleName() + ":" + cls.getSimpleName().substring(1);
  }

  private final Class<?> cls;
  final List<Property> properties = new ArrayList<>();
}
