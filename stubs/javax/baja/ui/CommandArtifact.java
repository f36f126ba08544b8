// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

/**
 * What a command leaves behind, to undo it.
 */
public interface CommandArtifact
{
}
