// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of types and modules.
 */
public final class Sys
{
  public static synchronized Type loadType(Class<?> cls)
  {
    return types.computeIfAbsent(cls, Type::new);
  }

  /**
   * The module of a class: the last part of its package.
   */
  public static BModule getModuleForClass(Class<?> cls)
  {
    String pkg = cls.getPackageName();
    return new BModule(pkg.substring(pkg.lastIndexOf('.') + 1));
  }

  private static final Map<Class<?>, Type> types = new HashMap<>();
}
