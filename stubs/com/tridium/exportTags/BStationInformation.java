// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package com.tridium.exportTags;

import javax.baja.sys.BComponent;

/**
 * A station's export tags: a child of the station that holds its tags when export tags are used.
 */
public class BStationInformation
  extends BComponent
{
}
