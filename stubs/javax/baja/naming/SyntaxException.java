// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.naming;

/**
 * An ord that can't be made or resolved.
 */
public class SyntaxException
  extends RuntimeException
{
  public SyntaxException(String message) { super(message); }
  public SyntaxException(String message, Throwable cause) { super(message, cause); }
}
