// Stand-in of the Niagara framework, for running the vykonProNavigation module here.
package com.tridium.workbench.shell;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.workbench.BWbShell;

/**
 * The Workbench applet's shell in a browser. Its applet has the document base
 * and parameters given to the shell; asked to show a document, the browser
 * prints it with its target frame and keeps it. Creating the applet needs
 * -Djava.awt.headless=false (and no display).
 */
public class BNiagaraWbApplet
  extends BWbShell
{
  public BNiagaraWbApplet(BComponent station, BOrd activeOrd, URL documentBase, Map<String, String> parameters)
  {
    super(station, activeOrd);
    Object browser = Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class<?>[] { AppletStub.class, AppletContext.class },
      (proxy, method, args) -> switch (method.getName())
      {
        case "getDocumentBase", "getCodeBase" -> documentBase;
        case "getParameter" -> parameters.get(args[0]);
        case "getAppletContext" -> proxy;
        case "isActive" -> true;
        case "showDocument" -> showDocument(args[0] + " in " + (args.length > 1 ? args[1] : "_self"));
        default -> null;
      });
    applet.setStub((AppletStub)browser);
  }

  public Applet getApplet() { return applet; }

  /**
   * The last document the browser was asked to show, with its target.
   */
  public String getShownDocument() { return shownDocument; }

  private Object showDocument(String document)
  {
    shownDocument = document;
    System.out.println("[browser] show " + document);
    return null;
  }

  private final Applet applet = new Applet();
  private String shownDocument;
}
