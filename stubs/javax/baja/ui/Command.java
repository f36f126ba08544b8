// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.ui;

import javax.baja.sys.BModule;

/**
 * A user command, such as the one a button runs.
 */
public abstract class Command
{
  public Command(BWidget owner, BModule module, String lexiconKey)
  {
    this.owner = owner;
    this.lexiconKey = lexiconKey;
  }

  public BWidget getOwner() { return owner; }

  /**
   * The label; the lexicon key stands for it here.
   */
  public String getLabel() { return lexiconKey; }

  public abstract CommandArtifact doInvoke(CommandEvent event);

  private final BWidget owner;
  private final String lexiconKey;
}
