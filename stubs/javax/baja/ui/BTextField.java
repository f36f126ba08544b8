// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

import javax.baja.sys.Property;
import javax.baja.sys.Topic;

/**
 * A field of text that the user types in; the host fires textModified.
 */
public class BTextField
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Topic textModified = newTopic(0, null);

  public String getText() { return getString(text); }
  public void setText(String v) { setString(text, v, null); }
}
