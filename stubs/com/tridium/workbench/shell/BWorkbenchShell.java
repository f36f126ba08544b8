// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package com.tridium.workbench.shell;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.ui.BIHyperlinkShell;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.workbench.BWbShell;

/**
 * Workbench's own shell, which follows hyperlinks.
 */
public class BWorkbenchShell
  extends BWbShell
  implements BIHyperlinkShell
{
  public BWorkbenchShell(BComponent station, BOrd activeOrd) { super(station, activeOrd); }

  /**
   * Goes to the info's ord in its mode: printed here, and kept as the last hyperlink.
   */
  public void hyperlink(HyperlinkInfo info)
  {
    lastHyperlink = info;
    System.out.println("[workbench] hyperlink " + info.getMode() + " " + info.getOrd());
  }

  public HyperlinkInfo getLastHyperlink() { return lastHyperlink; }

  private HyperlinkInfo lastHyperlink;
}
