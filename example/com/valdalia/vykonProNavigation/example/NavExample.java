// The start of vykonProNavigation here: it does Workbench's part for one selector.
package com.valdalia.vykonProNavigation.example;

import com.tridium.niagaraDriver.BNiagaraNetwork;
import com.tridium.niagaraDriver.BNiagaraStation;
import com.tridium.exportTags.BStationInformation;
import com.tridium.workbench.shell.BNiagaraWbApplet;
import com.tridium.workbench.shell.BWorkbenchShell;
import com.valdalia.vykonProNavigation.ui.BAreaNavSelector;
import com.valdalia.vykonProNavigation.ui.BGeographicNavSelector;
import com.valdalia.vykonProNavigation.ui.BStoreNumberNavSelector;

import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Property;
import javax.baja.ui.BButton;
import javax.baja.ui.BHyperlinkMode;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.BWbShell;

/**
 * NavExample builds a station from a stations file, mounts a selector on its
 * Px page in a Workbench shell (or the applet's), then takes one user action
 * a line from standard input and prints what the screen shows after each.
 */
public class NavExample
{
  static final String USAGE = "usage: com.valdalia.vykonProNavigation.example.NavExample geographic|area|storeNumber STATIONS.csv [name=value ...] [applet [servletPath=...]]";

  public static void main(String[] args) throws IOException
  {
    // Fewer than two arguments, or a kind other than the three, leaves selector null, so the usage
    // is printed and the program exits with status 2.
    BWidget selector = args.length < 2 ? null : switch (args[0])
    {
      case "geographic" -> new BGeographicNavSelector();
      case "area" -> new BAreaNavSelector();
      case "storeNumber" -> new BStoreNumberNavSelector();
      default -> null;
    };
    if (selector == null)
    {
      System.err.println(USAGE);
      System.exit(2);
    }
    boolean applet = false;
    Map<String, String> parameters = new HashMap<>();
    // Settings start after the kind and the stations file and are applied in order, so a later
    // setting of the same name wins.
    for (int i = 2; i < args.length; i++)
    {
      // The limit of 2 keeps any further "=" in the value: "servletPath=/a=b" gives the value
      // "/a=b".
      String[] setting = args[i].split("=", 2);
      // "applet" has no "=", so it must be tested before the length check or it would print as an
      // unknown setting.
      if (args[i].equals("applet")) applet = true;
      else if (setting.length < 2) System.out.println("unknown setting " + args[i]);
      else if (setting[0].equals("servletPath")) parameters.put("servletPath", setting[1]);
      else apply(selector, setting[0], setting[1]);
    }

    // This has to come after the settings, so that useStationInfo=true given on the command line
    // decides where the tags are stored. Anything other than a Boolean true counts as false.
    BComponent station = loadStation(new BufferedReader(new FileReader(args[1])), Boolean.TRUE.equals(selector.get("useStationInfo")));
    // The Px slot that loadStation adds to every station.
    BOrd page = BOrd.make("local:|station:|slot:/Px");
    BWbShell shell = applet ?
      new BNiagaraWbApplet(station, page, new URL("http://localhost"), parameters) :
      new BWorkbenchShell(station, page);
    shell.mount(selector);
    show(selector, shell);

    // All three selector kinds are used here through their linkButton; hover, leave and press act
    // on it.
    BButton button = (BButton)selector.get("linkButton");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; )
    {
      // The action word, then the rest of the line: "pick cityList San Diego" gives "pick" and
      // "cityList San Diego". A blank line gives an empty action, which prints as unknown.
      String[] words = line.trim().split("\\s+", 2);
      String rest = words.length > 1 ? words[1] : "";
      System.out.println("> " + line.trim());
      switch (words[0])
      {
        case "pick" -> pick(selector, rest);
        case "type" -> type(selector, rest);
        case "hover" -> button.fire(BButton.mouseEvent, new BMouseEvent(MouseEvent.MOUSE_ENTERED), null);
        case "leave" -> button.fire(BButton.mouseEvent, new BMouseEvent(MouseEvent.MOUSE_EXITED), null);
        case "press" -> button.press();
        default -> System.out.println("unknown action " + words[0]);
      }
      // The screen is printed after every line, even after an unknown action.
      show(selector, shell);
    }
  }

  /**
   * Builds a station from a stations file: CSV with the header
   * name,state,city,area,district,linkOrd, one NiagaraStation a row under
   * Drivers/NiagaraNetwork, an empty cell a missing tag. The tags stand on
   * the station, or on its StationInformation child with useStationInfo.
   * The station also holds the Px page the selector is shown on.
   */
  public static BComponent loadStation(BufferedReader csv, boolean useStationInfo) throws IOException
  {
    BComponent station = new BComponent();
    BComponent drivers = new BComponent();
    BNiagaraNetwork network = new BNiagaraNetwork();
    station.add("Drivers", drivers);
    station.add("Px", new BComponent());
    drivers.add("NiagaraNetwork", network);
    // The header names the tags by column. The first cell of each row is always the station name,
    // whatever the header calls it.
    String[] header = csv.readLine().split(",");
    for (String line; (line = csv.readLine()) != null; )
    {
      if (line.isBlank()) continue;
      // A limit of -1 keeps trailing empty cells, so "s5,,,,," still gives six cells.
      String[] cells = line.split(",", -1);
      BNiagaraStation niagaraStation = new BNiagaraStation();
      BComponent tagged = niagaraStation;
      network.add(cells[0].trim(), niagaraStation);
      // With useStationInfo the tags go on a StationInformation child; tagged is switched to it in
      // the same step.
      if (useStationInfo) niagaraStation.add("StationInformation", tagged = new BStationInformation());
      // Cells past the header are ignored, and a short row just lacks its last tags. A blank cell
      // adds no tag at all.
      for (int i = 1; i < header.length && i < cells.length; i++)
        if (!cells[i].isBlank()) tagged.add(header[i].trim(), cells[i].trim());
    }
    return station;
  }

  /**
   * Sets a selector's property from text: a boolean, a String, or an enum by its ordinal.
   */
  static void apply(BWidget selector, String name, String value)
  {
    // The property is found by name, and its current value decides how the text is parsed.
    for (Property p : selector.getProperties())
    {
      if (!p.getName().equals(name)) continue;
      Object current = selector.get(name);
      if (current instanceof Boolean) selector.setBoolean(p, Boolean.parseBoolean(value), null);
      else if (current instanceof String) selector.setString(p, value, null);
      else if (current instanceof BEnum) selector.set(p, BDynamicEnum.make(Integer.parseInt(value), BEnumRange.make(BHyperlinkMode.TYPE)), null);
      else break;
      return;
    }
    System.out.println("unknown setting " + name);
  }

  /**
   * A user's pick of an item in a drop-down: "cityList San Diego".
   */
  static void pick(BWidget selector, String listAndItem)
  {
    // The list name, then the item, which may contain spaces: "cityList San Diego".
    String[] words = listAndItem.split("\\s+", 2);
    // As for a user, a missing list, a disabled list or an item the list doesn't hold is reported
    // and nothing is clicked.
    if (!(selector.get(words[0]) instanceof BListDropDown dropDown)) System.out.println("unknown list " + words[0]);
    else if (!dropDown.getEnabled()) System.out.println(words[0] + " is disabled");
    else if (words.length < 2 || dropDown.getList().indexOfItem(words[1]) < 0) System.out.println(words[0] + " has no such item");
    else dropDown.getList().click(words[1]);
  }

  /**
   * A user's typing in the storeNumber field.
   */
  static void type(BWidget selector, String text)
  {
    if (!(selector.get("storeNumber") instanceof BTextField field))
    {
      System.out.println("no storeNumber field on this selector");
      return;
    }
    field.setText(text);
    // Fired after the text is set, as typing would do, so the selector reacts to the new text.
    field.fire(BTextField.textModified, null, null);
  }

  /**
   * Prints what the screen shows: the lists, the store number, Hyperlink and the status line.
   */
  static void show(BWidget selector, BWbShell shell)
  {
    // Only drop-downs, text fields and buttons are printed, in property order. A button prints as
    // "Hyperlink".
    for (Property p : selector.getProperties())
    {
      Object v = selector.get(p.getName());
      if (v instanceof BListDropDown d)
        System.out.println("  " + p.getName() + ": " + Arrays.toString(d.getList().getItems()) + " selected " + d.getSelectedItem() + (d.getEnabled() ? "" : " (disabled)"));
      else if (v instanceof BTextField f)
        System.out.println("  " + p.getName() + ": \"" + f.getText() + "\"");
      else if (v instanceof BButton b)
        System.out.println("  Hyperlink" + (b.getEnabled() ? "" : " (disabled)"));
    }
    System.out.println("  status: " + shell.getStatus());
  }
}
