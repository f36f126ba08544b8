// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui.list;

/**
 * The selected item of a list, by its index; -1 for none.
 */
public class ListSelection
{
  public int getItem() { return item; }
  public void select(int item) { this.item = item; }

  private int item = -1;
}
