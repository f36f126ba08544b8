/*
 * Checks that typing a number in the store-number selector picks the station named by the prefix,
 * the number and the suffix, and that an unknown number leaves the link button disabled.
 */
package com.valdalia.vykonProNavigation.ui;

import static com.valdalia.vykonProNavigation.ui.Stations.mount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tridium.workbench.shell.BWorkbenchShell;

import javax.baja.ui.BTextField;

import org.junit.Test;

public class BStoreNumberNavSelectorTest
{
  /**
   * Sets the text and fires textModified, as a user's edit of the field would.
   */
  static void type(BStoreNumberNavSelector selector, String text)
  {
    selector.getStoreNumber().setText(text);
    selector.getStoreNumber().fire(BTextField.textModified, null, null);
  }

  @Test public void typedStoreNumberSelectsItsStation() throws Exception
  {
    BStoreNumberNavSelector selector = new BStoreNumberNavSelector();
    selector.setPrependName("Store");
    selector.setAppendName("-CA");
    // With prepend "Store" and append "-CA", typing 12 names Store12-CA, and typing 99 names a
    // station that isn't in the rows.
    BWorkbenchShell shell = mount(selector, "Store7-CA,CA,,,,", "Store12-CA,CA,,,,");

    type(selector, "12");
    assertTrue(selector.getLinkButton().getEnabled());
    selector.getLinkButton().press();
    assertEquals("local:|station:|slot:/Drivers/NiagaraNetwork/Store12-CA", shell.getLastHyperlink().getOrd().toString());

    type(selector, "99");
    assertFalse(selector.getLinkButton().getEnabled());
  }
}
