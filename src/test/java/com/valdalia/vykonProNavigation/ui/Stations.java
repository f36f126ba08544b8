/*
 * Builds test stations through NavExample.loadStation from rows in its CSV shape, and mounts a
 * selector on their Px page in a Workbench shell.
 */
package com.valdalia.vykonProNavigation.ui;

import com.tridium.workbench.shell.BWorkbenchShell;
import com.valdalia.vykonProNavigation.example.NavExample;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidget;

/**
 * Stations for the tests, built as the example builds them from its CSV
 * rows (name,state,city,area,district,linkOrd), with the selector mounted
 * on their Px page.
 */
final class Stations
{
  static final BOrd PAGE = BOrd.make("local:|station:|slot:/Px");

  static BComponent station(boolean useStationInfo, String... rows) throws IOException
  {
    // The rows are joined with newlines under the fixed header, so callers pass only data rows.
    String csv = "name,state,city,area,district,linkOrd\n" + String.join("\n", rows);
    return NavExample.loadStation(new BufferedReader(new StringReader(csv)), useStationInfo);
  }

  static BWorkbenchShell mount(BWidget selector, String... rows) throws IOException
  {
    // useStationInfo is read from the selector, so where the tags sit on each station matches that
    // selector's setting.
    BWorkbenchShell shell = new BWorkbenchShell(station(Boolean.TRUE.equals(selector.get("useStationInfo")), rows), PAGE);
    shell.mount(selector);
    return shell;
  }

  /**
   * The items include the prompt at index 0, as the tests' expected lists show.
   */
  static List<Object> items(BListDropDown dropDown) { return Arrays.asList(dropDown.getList().getItems()); }
}
