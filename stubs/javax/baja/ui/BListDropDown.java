// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

import javax.baja.sys.Property;
import javax.baja.ui.list.BList;

/**
 * A drop-down that shows the selected item of its list.
 */
public class BListDropDown
  extends BWidget
{
  public static final Property list = newProperty(0, new BList(), null);

  public BList getList() { return (BList)get(list); }

  public void setSelectedIndex(int index) { getList().getSelection().select(index); }
  public Object getSelectedItem() { return getList().getSelectedItem(); }

  /**
   * Closes the list's popup; nothing is drawn here, so none is open.
   */
  public void closeDropDown() {}
}
