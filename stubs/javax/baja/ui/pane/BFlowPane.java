// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

/**
 * A pane that lays its child widgets out in a row.
 */
public class BFlowPane
  extends BWidget
{
}
