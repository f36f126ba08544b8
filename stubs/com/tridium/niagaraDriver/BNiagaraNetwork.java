// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package com.tridium.niagaraDriver;

import javax.baja.sys.BComponent;

/**
 * The NiagaraNetwork service, which holds the stations this station knows.
 */
public class BNiagaraNetwork
  extends BComponent
{
}
