// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package com.tridium.niagaraDriver;

import javax.baja.sys.BComponent;

/**
 * A station of the NiagaraNetwork; its tags are String properties: state, city, area, district, linkOrd.
 */
public class BNiagaraStation
  extends BComponent
{
}
