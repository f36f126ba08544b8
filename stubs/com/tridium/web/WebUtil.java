// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package com.tridium.web;

import java.net.URL;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;

/**
 * Web helpers of the station's web service.
 */
public final class WebUtil
{
  /**
   * The URI of the ord under the prefix (such as "/ord?"): the prefix, then the ord.
   * The ord is absolute here, so its base and the root are not needed.
   */
  public static String toUri(OrdTarget base, String prefix, BOrd ord, URL root)
  {
    return prefix + ord;
  }
}
