// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Property;
import javax.baja.sys.Topic;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.event.BMouseEvent;

/**
 * A button that runs its command when pressed.
 */
public class BButton
  extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public static final Property image = newProperty(0, null, null);
  public static final Property buttonStyle = newProperty(0, null, null);
  public static final Topic mouseEvent = newTopic(0, null);

  public void setText(String v) { setString(text, v, null); }
  public void setImage(BImage v) { set(image, v, null); }
  public void setButtonStyle(BButtonStyle v) { set(buttonStyle, v, null); }

  /**
   * The two flags are ignored here; Niagara copies the command's label and icon.
   */
  public void setCommand(Command command, boolean useLabel, boolean useIcon) { this.command = command; }

  /**
   * A press as the host makes it: runs the command, only while the button is enabled.
   */
  public void press()
  {
    if (getEnabled() && command != null) command.doInvoke(new CommandEvent(new BMouseEvent(500)));
  }

  private Command command;
}
