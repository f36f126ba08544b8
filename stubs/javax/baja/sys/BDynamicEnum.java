// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * An enum value whose range is given with it.
 */
public final class BDynamicEnum
  extends BEnum
{
  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range); }

  private BDynamicEnum(int ordinal, BEnumRange range)
  {
    this.ordinal = ordinal;
    this.range = range;
  }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return range.getTag(ordinal); }

  private final int ordinal;
  private final BEnumRange range;
}
