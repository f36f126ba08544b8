// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;

/**
 * An object resolution descriptor: queries "scheme:body" joined by "|",
 * each resolved against what the one before it gave. Schemes: local: and
 * station: (the station's root), slot:/a/b (a component by its path),
 * service:module:Type (the station's component of that type) and
 * bql:select path,... from module:Type [stop] (a table of the components
 * of that type below the current one).
 */
public final class BOrd
  extends BSimple
{
  public static final BOrd NULL = new BOrd("null");

  public static BOrd make(String s) { return new BOrd(s); }
  public static BOrd make(BOrd base, BOrd child) { return new BOrd(base + "|" + child); }

  private BOrd(String s) { this.s = s; }

  public boolean isNull() { return s.equals("null"); }
  public String toString() { return s; }

  /**
   * A query whose scheme occurs earlier replaces that earlier query and all after it.
   */
  public BOrd normalize()
  {
    List<String> queries = new ArrayList<>();
    for (String query : s.split("\\|"))
    {
      for (int i = 0; i < queries.size(); i++)
        if (scheme(queries.get(i)).equals(scheme(query))) queries.subList(i, queries.size()).clear();
      queries.add(query);
    }
    return make(String.join("|", queries));
  }

  public OrdTarget resolve(BObject base)
  {
    BObject target = base;
    for (String query : s.split("\\|"))
    {
      String body = query.substring(query.indexOf(':') + 1);
      BComponent c = (BComponent)target;
      switch (scheme(query))
      {
        case "local", "station" -> target = root(c);
        case "slot" -> target = slot(body.startsWith("/") ? root(c) : c, body);
        case "service" -> target = below(root(c), body).stream().findFirst()
          .orElseThrow(() -> new SyntaxException("No service " + body));
        case "bql" -> target = select(c, body);
        default -> throw new SyntaxException("Cannot resolve " + query);
      }
    }
    return new OrdTarget(target);
  }

  private static String scheme(String query)
  {
    int colon = query.indexOf(':');
    return colon < 0 ? query : query.substring(0, colon);
  }

  private static BComponent root(BComponent c)
  {
    while (c.getParent() instanceof BComponent) c = (BComponent)c.getParent();
    return c;
  }

  private static BComponent slot(BComponent c, String path)
  {
    for (String name : path.split("/"))
    {
      if (name.isEmpty()) continue;
      if (!(c.get(name) instanceof BComponent)) throw new SyntaxException("No component at slot:" + path);
      c = (BComponent)c.get(name);
    }
    return c;
  }

  /**
   * The components of this type below c, depth first.
   */
  private static List<BComponent> below(BComponent c, String type)
  {
    List<BComponent> found = new ArrayList<>();
    for (BComponent child : c.getChildComponents())
    {
      if (child.getType().toString().equals(type)) found.add(child);
      found.addAll(below(child, type));
    }
    return found;
  }

  private static final Pattern BQL = Pattern.compile("select\\s+(.+?)\\s+from\\s+(\\S+)(\\s+stop)?");

  private static Table select(BComponent c, String query)
  {
    Matcher m = BQL.matcher(query.trim());
    if (!m.matches()) throw new SyntaxException("Cannot run bql:" + query);
    String[] paths = m.group(1).split("\\s*,\\s*");
    Column[] columns = new Column[paths.length];
    for (int i = 0; i < paths.length; i++) columns[i] = new Column(paths[i]);
    Table table = new Table(new ColumnList(columns));
    for (BComponent row : below(c, m.group(2)))
    {
      Map<Column, String> values = new LinkedHashMap<>();
      for (int i = 0; i < paths.length; i++) values.put(columns[i], value(row, paths[i]));
      table.rows.add(values);
    }
    return table;
  }

  /**
   * A path's value on a component: its displayName (its name here), its
   * slotPath, or a property of it, each of its parent after "parent.".
   */
  private static String value(BComplex c, String path)
  {
    for (; c != null && path.startsWith("parent."); path = path.substring(7)) c = c.getParent();
    if (c == null) return null;
    if (path.equals("displayName")) return c.getName();
    if (path.equals("slotPath")) return slotPath(c);
    Object v = c.get(path);
    return v == null ? null : v.toString();
  }

  private static String slotPath(BComplex c)
  {
    if (c.getParent() == null) return "slot:";
    return slotPath(c.getParent()) + "/" + c.getName();
  }

  private static final class Table
    extends BObject
    implements BITable
  {
    Table(ColumnList columns) { this.columns = columns; }

    public int size() { return rows.size(); }
    public ColumnList getColumns() { return columns; }
    public String getString(int row, Column column) { return rows.get(row).get(column); }

    private final ColumnList columns;
    private final List<Map<Column, String>> rows = new ArrayList<>();
  }

  private final String s;
}
