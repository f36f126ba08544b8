// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.collection;

/**
 * A table of rows and columns, such as a BQL query's result.
 */
public interface BITable
{
  int size();
  ColumnList getColumns();

  /**
   * The value in this row and column, or null where it has none.
   */
  String getString(int row, Column column);
}
