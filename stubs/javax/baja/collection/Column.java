// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.collection;

/**
 * A column of a table, by the path it selects.
 */
public class Column
{
  public Column(String name) { this.name = name; }

  public String toString() { return name; }

  private final String name;
}
