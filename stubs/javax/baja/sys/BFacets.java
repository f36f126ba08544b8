// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

/**
 * The facets of a slot; no slot here has any.
 */
public final class BFacets
  extends BSimple
{
}
