// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

/**
 * A shell that can follow hyperlinks.
 */
public interface BIHyperlinkShell
{
  void hyperlink(HyperlinkInfo info);
}
