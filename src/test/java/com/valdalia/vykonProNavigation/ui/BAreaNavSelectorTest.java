/*
 * Checks the area selector's three tiers on a station built from CSV rows: area, then district,
 * then site, each list enabled once the tier above has a pick, and the link button hyperlinking
 * the shell to the picked site's station.
 */
package com.valdalia.vykonProNavigation.ui;

import static com.valdalia.vykonProNavigation.ui.Stations.items;
import static com.valdalia.vykonProNavigation.ui.Stations.mount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tridium.workbench.shell.BWorkbenchShell;

import java.util.Arrays;

import org.junit.Test;

public class BAreaNavSelectorTest
{
  @Test public void picksAreaDistrictAndSiteThenHyperlinks() throws Exception
  {
    BAreaNavSelector selector = new BAreaNavSelector();
    // s5 has no area and s0 has an area without a district; the expected area list shows the
    // missing area as "undefined".
    BWorkbenchShell shell = mount(selector,
      "s1,,,North,Zeta,", "s2,,,South,Alpha,", "s3,,,North,Beta,", "s4,,,North,Alpha,", "s5,,,,,", "s0,,,West,,");
    // The expected order ignores case, since "undefined" falls between "South" and "West".
    assertEquals(Arrays.asList("select area", "North", "South", "undefined", "West"), items(selector.getAreaList()));

    selector.getAreaList().getList().click("North");
    // North's districts come as Zeta, Beta, Alpha in the rows but are expected sorted, after the
    // prompt.
    assertEquals(Arrays.asList("select district", "Alpha", "Beta", "Zeta"), items(selector.getDistrictList()));
    assertTrue(selector.getDistrictList().getEnabled());
    assertFalse(selector.getSiteList().getEnabled());

    selector.getDistrictList().getList().click("Beta");
    assertEquals(Arrays.asList("select site", "s3"), items(selector.getSiteList()));
    assertTrue(selector.getSiteList().getEnabled());

    selector.getSiteList().getList().click("s3");
    assertTrue(selector.getLinkButton().getEnabled());
    selector.getLinkButton().press();
    assertEquals("local:|station:|slot:/Drivers/NiagaraNetwork/s3", shell.getLastHyperlink().getOrd().toString());
  }
}
