/*
 * Drives the geographic selector through state, city and site on rows in the CSV shape, both in
 * Workbench's shell and in the applet's. Each test checks the lists, which tiers are enabled, the
 * status line on hover, or where the link button sends the user. The helpers pick Store3 and fire
 * mouse events on the link button, so tests share those steps.
 */
package com.valdalia.vykonProNavigation.ui;

import static com.valdalia.vykonProNavigation.ui.Stations.items;
import static com.valdalia.vykonProNavigation.ui.Stations.mount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tridium.workbench.shell.BNiagaraWbApplet;
import com.tridium.workbench.shell.BWorkbenchShell;

import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.ui.BButton;
import javax.baja.ui.BHyperlinkMode;
import javax.baja.ui.event.BMouseEvent;

import org.junit.Test;

public class BGeographicNavSelectorTest
{
  /**
   * Columns are name,state,city,area,district,linkOrd. Store40 has no state and Store41 has the
   * text "null"; the state lists expected below hold only "undefined" for them. Store7 and Store55
   * carry a linkOrd, and Albany is a city in both NY and IL.
   */
  static final String[] ROWS = {
    "Store12,CA,San Diego,,,",
    "Store3,CA,San Diego,,,",
    "Store7,CA,Fresno,,,station:|slot:/Drivers/NiagaraNetwork/Store7/Px",
    "Store31,TX,Austin,,,",
    "Store40,,Dallas,,,",
    "Store41,null,Houston,,,",
    "Store55,NY,Albany,,,http://store55.example.com/",
    "Store60,IL,Albany,,,",
  };
  /**
   * Store3 has no linkOrd, so its expected ord is its slot path under the NiagaraNetwork, after
   * local:|station:.
   */
  static final String STORE3 = "local:|station:|slot:/Drivers/NiagaraNetwork/Store3";

  /**
   * Picks in tier order, because each list's items and enabling follow the pick above it; returns
   * the selector so a test can chain a press.
   */
  static BGeographicNavSelector pickStore3(BGeographicNavSelector selector)
  {
    selector.getStateList().getList().click("CA");
    selector.getCityList().getList().click("San Diego");
    selector.getSiteList().getList().click("Store3");
    return selector;
  }

  static void hover(BGeographicNavSelector selector, int id)
  {
    // id is a java.awt MouseEvent id such as MOUSE_ENTERED or MOUSE_EXITED.
    selector.getLinkButton().fire(BButton.mouseEvent, new BMouseEvent(id), null);
  }

  @Test public void startsWithEmptyTiersOutsideAnyShell()
  {
    BGeographicNavSelector selector = new BGeographicNavSelector();
    // started() runs with no shell and no station; only the lower tiers and the button are
    // checked, each expected to be disabled and, for the lists, to hold only the prompt.
    selector.started();
    assertEquals(Arrays.asList("select city"), items(selector.getCityList()));
    assertEquals(Arrays.asList("select site"), items(selector.getSiteList()));
    assertFalse(selector.getCityList().getEnabled());
    assertFalse(selector.getSiteList().getEnabled());
    assertFalse(selector.getLinkButton().getEnabled());
  }

  @Test public void picksStateCityAndSiteThenHyperlinks() throws Exception
  {
    BGeographicNavSelector selector = new BGeographicNavSelector();
    BWorkbenchShell shell = mount(selector, ROWS);
    assertEquals(Arrays.asList("select state", "CA", "IL", "NY", "TX", "undefined"), items(selector.getStateList()));

    selector.getStateList().getList().click("CA");
    // San Diego is expected once, though two rows carry it.
    assertEquals(Arrays.asList("select city", "Fresno", "San Diego"), items(selector.getCityList()));
    assertTrue(selector.getCityList().getEnabled());
    assertFalse(selector.getSiteList().getEnabled());

    selector.getCityList().getList().click("San Diego");
    // Store12 comes before Store3 because the expected order compares names as text, not by their
    // numbers.
    assertEquals(Arrays.asList("select site", "Store12", "Store3"), items(selector.getSiteList()));
    assertTrue(selector.getSiteList().getEnabled());
    assertFalse(selector.getLinkButton().getEnabled());

    selector.getSiteList().getList().click("Store3");
    assertTrue(selector.getLinkButton().getEnabled());
    selector.getLinkButton().press();
    assertEquals(STORE3, shell.getLastHyperlink().getOrd().toString());
    assertEquals(BHyperlinkMode.replace, shell.getLastHyperlink().getMode());

    // a site's linkOrd tag stands before its slot path
    selector.getCityList().getList().click("Fresno");
    // The state stays CA, so picking Fresno directly refills the sites; Store7's linkOrd comes
    // back with local: before it.
    selector.getSiteList().getList().click("Store7");
    selector.getLinkButton().press();
    assertEquals("local:|station:|slot:/Drivers/NiagaraNetwork/Store7/Px", shell.getLastHyperlink().getOrd().toString());
  }

  @Test public void readsTagsFromStationInformation() throws Exception
  {
    BGeographicNavSelector selector = new BGeographicNavSelector();
    // This is set before mount, because Stations.mount reads useStationInfo to put the tags on
    // each station's StationInformation child instead of on the station.
    selector.setUseStationInfo(true);
    BWorkbenchShell shell = mount(selector, ROWS);
    assertEquals(Arrays.asList("select state", "CA", "IL", "NY", "TX", "undefined"), items(selector.getStateList()));
    pickStore3(selector).getLinkButton().press();
    assertEquals(STORE3, shell.getLastHyperlink().getOrd().toString());
  }

  @Test public void hoverShowsTheLinkAndTargetsOpenTabsAndShells() throws Exception
  {
    BGeographicNavSelector selector = new BGeographicNavSelector();
    BWorkbenchShell shell = mount(selector, ROWS);
    pickStore3(selector);
    hover(selector, MouseEvent.MOUSE_ENTERED);
    // The status shows the ord without its local: prefix, and the default target replace.
    assertEquals("Link to station:|slot:/Drivers/NiagaraNetwork/Store3 | target replace", shell.getStatus());
    hover(selector, MouseEvent.MOUSE_EXITED);
    assertEquals("", shell.getStatus());

    // Ordinals 1 and 2 in the BHyperlinkMode range give newTab and newShell, while the ord stays
    // Store3's.
    selector.setWbTarget(BDynamicEnum.make(1, BEnumRange.make(BHyperlinkMode.TYPE)));
    selector.getLinkButton().press();
    assertEquals(BHyperlinkMode.newTab, shell.getLastHyperlink().getMode());
    selector.setWbTarget(BDynamicEnum.make(2, BEnumRange.make(BHyperlinkMode.TYPE)));
    selector.getLinkButton().press();
    assertEquals(BHyperlinkMode.newShell, shell.getLastHyperlink().getMode());
    assertEquals(STORE3, shell.getLastHyperlink().getOrd().toString());
  }

  @Test public void pickingAPromptAgainDisablesTheTiersBelow() throws Exception
  {
    BGeographicNavSelector selector = new BGeographicNavSelector();
    mount(selector, ROWS);
    pickStore3(selector);
    // Clicking a prompt clears that tier's pick, here the site's, so the link button turns off.
    selector.getSiteList().getList().click("select site");
    assertFalse(selector.getLinkButton().getEnabled());

    selector.getSiteList().getList().click("Store3");
    selector.getCityList().getList().click("select city");
    assertFalse(selector.getSiteList().getEnabled());
    assertFalse(selector.getLinkButton().getEnabled());

    pickStore3(selector);
    selector.getStateList().getList().click("select state");
    assertFalse(selector.getCityList().getEnabled());
    assertFalse(selector.getSiteList().getEnabled());
    assertFalse(selector.getLinkButton().getEnabled());
  }

  @Test public void hyperlinksFromTheAppletThroughTheBrowser() throws Exception
  {
    URL base = new URL("http://localhost");
    for (String servletPath : new String[] { null, "/niagara" })
    {
      BGeographicNavSelector selector = new BGeographicNavSelector();
      selector.setBrowserTarget("_blank");
      BNiagaraWbApplet shell = new BNiagaraWbApplet(Stations.station(false, ROWS), Stations.PAGE, base,
        servletPath == null ? Map.of() : Map.of("servletPath", servletPath));
      shell.mount(selector);
      pickStore3(selector);
      hover(selector, MouseEvent.MOUSE_ENTERED);
      // In the applet the status names browserTarget, not wbTarget.
      assertEquals("Link to station:|slot:/Drivers/NiagaraNetwork/Store3 | target _blank", shell.getStatus());
      selector.getLinkButton().press();
      assertEquals("http://localhost" + (servletPath == null ? "" : servletPath) + "/ord?" + STORE3 + " in _blank",
        shell.getShownDocument());

      // an http:// link is shown as it is
      selector.getStateList().getList().click("NY");
      // This is NY's Albany, not the IL Albany of Store60.
      selector.getCityList().getList().click("Albany");
      selector.getSiteList().getList().click("Store55");
      selector.getLinkButton().press();
      assertEquals("http://store55.example.com/ in _blank", shell.getShownDocument());
    }
  }
}
