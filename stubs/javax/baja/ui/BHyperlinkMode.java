// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

import javax.baja.sys.BEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Where a hyperlink opens: in place, in a new tab or in a new shell.
 */
public final class BHyperlinkMode
  extends BEnum
{
  public static final BHyperlinkMode replace = new BHyperlinkMode(0, "replace");
  public static final BHyperlinkMode newTab = new BHyperlinkMode(1, "newTab");
  public static final BHyperlinkMode newShell = new BHyperlinkMode(2, "newShell");

  public static BHyperlinkMode make(String tag)
  {
    for (BHyperlinkMode mode : new BHyperlinkMode[] { replace, newTab, newShell })
      if (mode.tag.equals(tag)) return mode;
    throw new IllegalArgumentException(tag);
  }

  private BHyperlinkMode(int ordinal, String tag)
  {
    this.ordinal = ordinal;
    this.tag = tag;
  }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return tag; }

  public static final Type TYPE = Sys.loadType(BHyperlinkMode.class);

  private final int ordinal;
  private final String tag;
}
