// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * A complex value with actions, topics, links and dynamic slots.
 */
public class BComponent
  extends BComplex
{
  public static Action newAction(int flags, BFacets facets) { return new Action(null); }
  public static Action newAction(int flags, BValue parameterDefault, BFacets facets) { return new Action(parameterDefault); }
  public static Topic newTopic(int flags, BFacets facets) { return new Topic(); }

  /**
   * Adds a dynamic slot: a child component, or a tag such as a String.
   */
  public void add(String name, Object value) { put(name, value); }

  public BComponent[] getChildComponents()
  {
    return values.values().stream().filter(v -> v instanceof BComponent).toArray(BComponent[]::new);
  }

  /**
   * Called by the host when it starts the component.
   */
  public void started() {}

  /**
   * Runs the public do method of the action's name, with the argument
   * where the action has a parameter: action areaSelected runs doAreaSelected().
   */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    String name = action.getName();
    name = "do" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    try
    {
      if (action.parameterDefault == null) return (BValue)getClass().getMethod(name).invoke(this);
      return (BValue)getClass().getMethod(name, action.parameterDefault.getClass()).invoke(this, arg);
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new RuntimeException(e.getCause());
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Links the source's topic to this component's action.
   */
  public void linkTo(String name, BComponent source, Topic sourceTopic, Action targetAction)
  {
    source.links.add(new Link(sourceTopic, this, targetAction));
  }

  /**
   * Fires the topic: invokes each action linked to it, handing it the event.
   */
  public void fire(Topic topic, BValue event, Context cx)
  {
    for (Link link : new ArrayList<>(links))
      if (link.topic == topic) link.target.invoke(link.action, event, cx);
  }

  private record Link(Topic topic, BComponent target, Action action) {}

  private final List<Link> links = new ArrayList<>();
}
