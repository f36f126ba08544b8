// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * The context of a call; no call here needs one.
 */
public interface Context
{
}
