// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui.list;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.Topic;
import javax.baja.ui.BWidget;

/**
 * A list of items, one of which may be selected.
 */
public class BList
  extends BWidget
{
  public static final Topic actionPerformed = newTopic(0, null);

  public void removeAllItems()
  {
    items.clear();
    selection.select(-1);
  }

  public void addItem(Object item) { items.add(item); }
  public int indexOfItem(Object item) { return items.indexOf(item); }
  public Object[] getItems() { return items.toArray(); }
  public ListSelection getSelection() { return selection; }

  public Object getSelectedItem()
  {
    int index = selection.getItem();
    return index < 0 || index >= items.size() ? null : items.get(index);
  }

  /**
   * A user's click on an item, as the host makes it: selects it and fires actionPerformed.
   */
  public void click(Object item)
  {
    selection.select(indexOfItem(item));
    fire(actionPerformed, null, null);
  }

  private final List<Object> items = new ArrayList<>();
  private final ListSelection selection = new ListSelection();
}
