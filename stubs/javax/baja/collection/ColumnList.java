// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.collection;

/**
 * The columns of a table, in order.
 */
public class ColumnList
{
  public ColumnList(Column[] columns) { this.columns = columns; }

  public Column get(int index) { return columns[index]; }

  private final Column[] columns;
}
