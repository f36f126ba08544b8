// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.ui.event.BInputEvent;

/**
 * A hyperlink to an ord, in a mode.
 */
public class HyperlinkInfo
{
  /**
   * A hyperlink made by an input event opens in place.
   */
  public HyperlinkInfo(BOrd ord, BInputEvent event) { this(ord, BHyperlinkMode.replace); }

  public HyperlinkInfo(BOrd ord, BHyperlinkMode mode)
  {
    this.ord = ord;
    this.mode = mode;
  }

  public BOrd getOrd() { return ord; }
  public BHyperlinkMode getMode() { return mode; }

  private final BOrd ord;
  private final BHyperlinkMode mode;
}
