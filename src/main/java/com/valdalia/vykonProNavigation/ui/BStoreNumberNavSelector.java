/*
 * A Niagara flow-pane widget lets a user type a store number, matches it against stations found by
 * a BQL query, and enables a hyperlink button that navigates to the matched station. When the
 * widget starts, initializeStores runs the query from the shell's active ord target and fills
 * sdArray with each row's state, city, name and link ord. Edits in the text field fire the
 * storeNumberUpdated action, which builds prependName + text + appendName, searches sdArray for
 * that name and records the index in selectedSite. The button's Hyperlink command then opens that
 * station's ord through either the applet's browser context or a hyperlink-capable workbench
 * shell. The button's mouse events update the status line and the cursor.
 */
package com.valdalia.vykonProNavigation.ui;

import com.tridium.web.WebUtil;
import com.tridium.workbench.shell.BNiagaraWbApplet;
import com.valdalia.vykonProNavigation.BStationDetails;

import java.applet.Applet;
import java.awt.event.MouseEvent;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SyntaxException;
import javax.baja.sys.Action;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BModule;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BHyperlinkMode;
import javax.baja.ui.BIHyperlinkShell;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.CommandEvent;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.event.BInputEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.workbench.BWbShell;

public class BStoreNumberNavSelector extends BFlowPane
{

  //Attributes 
  public static final Property ord = newProperty(4,
    BOrd.make(BStoreNumberNavSelector.ORD_SLOT), null);
  public static final Property prependName = newProperty(0, "", null);
  public static final Property appendName = newProperty(0, "", null);
  /**
   * Child text field where the store number is typed; its textModified topic is linked to
   * storeNumberUpdated in started().
   */
  public static final Property storeNumber = newProperty(0, new BTextField(), null);
  /**
   * Child button whose command is replaced with a Hyperlink in started(); it is enabled only while
   * the typed name matches a station.
   */
  public static final Property linkButton = newProperty(0, makeLinkButton(), null);
  /**
   * Selects the BQL source: true reads StationInformation tags and their parents, false reads
   * NiagaraStation components directly.
   */
  public static final Property useStationInfo = newProperty(0, false, null);
  /**
   * Browser frame name passed to showDocument when the shell is a workbench applet.
   */
  public static final Property browserTarget = newProperty(0, "_self", null);
  /**
   * Ordinal chooses the workbench navigation mode in Hyperlink.doInvoke: 0 same view, 1 new tab, 2
   * new shell.
   */
  public static final Property wbTarget = newProperty(0, BDynamicEnum.make(0,BEnumRange.make(BHyperlinkMode.TYPE)), null);

  //Actions 
  public static final Action storeNumberUpdated = newAction(0, null);
  /**
   * Carries the BMouseEvent forwarded from the link button's mouseEvent topic.
   */
  public static final Action buttonMouseEvent = newAction(0,new BMouseEvent(), null);

  //Properties and Constants
  public BOrd getOrd(){ return (BOrd)get(ord); }
  public void setOrd(BOrd v){ set(ord,v,null); }
  
  public String getPrependName() { return getString(prependName); }
  public void setPrependName(String v){ setString(prependName,v,null); }
  
  public String getAppendName() { return getString(appendName); }
  public void setAppendName(String v){ setString(appendName,v,null); }
    
  public BTextField getStoreNumber(){ return (BTextField)get(storeNumber); }
  public void setStoreNumber(BTextField v){ set(storeNumber,v,null); }
  
  public BButton getLinkButton(){ return (BButton)get(linkButton); }
  public void setLinkButton(BButton v){ set(linkButton,v,null); }
    
  public boolean getUseStationInfo() { return getBoolean(useStationInfo); }
  public void setUseStationInfo(boolean v){ setBoolean(useStationInfo,v,null); }
  
  public String getBrowserTarget() { return getString(browserTarget); }
  public void setBrowserTarget(String v){ setString(browserTarget,v,null); }
  
  public BEnum getWbTarget() { return (BEnum)get(wbTarget); }
  public void setWbTarget(BEnum v){ set(wbTarget,v,null); }
  
  public void storeNumberUpdated() { invoke(storeNumberUpdated,null,null); }
  
  public void buttonMouseEvent(BMouseEvent v) { invoke(buttonMouseEvent,v,null); }
  
  public Type getType() { return TYPE; }
  
  /**
   * Builds the default button, disabled until a station is selected.
   */
  private static final BButton makeLinkButton()
  {
    BButton ret = new BButton();
    ret.setButtonStyle( BButtonStyle.normal );
    ret.setText( "Hyperlink" );
    ret.setImage( BImage.make( BOrd.make( "module://icons/x16/hyperlink.png" ) ) );
    ret.setEnabled( false );
    return ret;
  }

  //Events 

  public void started()
  {
    // Stores are loaded before the links are made, because each text edit invokes
    // doStoreNumberUpdated, which walks sdArray.
    initializeStores();
    getLinkButton().setCommand( new Hyperlink(), false, false );
    linkTo("link?", getStoreNumber(), BTextField.textModified, storeNumberUpdated);
    linkTo("link?", getLinkButton(), BButton.mouseEvent, buttonMouseEvent);
    // Disabled again because no station has been matched yet.
    getLinkButton().setEnabled(false);
  }
  
  // initialize the data stores
  private final void initializeStores()
  {
    // Without a shell there is no active ord target to query, so sdArray is left unassigned.
    if(getShell() == null)
    {
      return;
    }
    
    // get the enclosing object
    BWbShell wbShell = (BWbShell)getShell();
    BObject activeObj = wbShell.getActiveOrdTarget().get();
    // build BQL string, return all items in the database
    StringBuffer queryBuf = new StringBuffer();

    // With useStationInfo false the ord becomes "service:niagaraDriver:NiagaraNetwork|bql:select
    // displayName,state,city,linkOrd,slotPath from niagaraDriver:NiagaraStation stop".
    queryBuf.append( BQL_SERVICE + "|" + BQL_QUERY_PAD );
    
    if( getUseStationInfo() )
    {
      // The name and slot path come from the parent of each StationInformation tag, not from the
      // tag itself.
      queryBuf.append("parent.displayName,state,city,linkOrd,parent.slotPath from exportTags:StationInformation");
    }
    else
    {
      queryBuf.append("displayName,state,city,linkOrd,slotPath from niagaraDriver:NiagaraStation");   
    }
    
    queryBuf.append(BQL_QUERY_STOP);
    
    // translate to ord type
    BOrd ord = BOrd.make(queryBuf.toString());
    
    // resolve the BQL Ord, get the return value
    BITable bqlQryTable = (BITable) ord.resolve(activeObj).get();
    
    // get the columns of interest
    ColumnList cols = bqlQryTable.getColumns();
    // Columns are read by position, so the select lists in both queries must keep the order name,
    // state, city, linkOrd, slotPath.
    Column display_name = cols.get(0);
    Column state = cols.get(1); 
    Column city = cols.get(2);
    Column link_ord = cols.get(3);
    Column slot_path = cols.get(4);
    
    // define and initialize the data stores
    sdArray = new BStationDetails[ bqlQryTable.size() ];
    // One BStationDetails per result row, so an index into sdArray is also a row index and a
    // selectedSite value.
    for(int ii = 0; ii < sdArray.length; ++ii)
    {
      // The instance fields act as scratch space for the current row and keep the last row's
      // values after the loop.
      this.state = bqlQryTable.getString(ii, state);
      // A null, empty or literal "NULL" value (any case) is stored as "undefined"; the same rule
      // applies to city.
      if( this.state == null || this.state.length() < 1 || this.state.equalsIgnoreCase("NULL") )
      {
        this.state = "undefined";
      }
      
      this.city = bqlQryTable.getString(ii, city);
      if( this.city == null || this.city.length() < 1 || this.city.equalsIgnoreCase("NULL"))
      {
        this.city  = "undefined";
      }
      
      stationName = bqlQryTable.getString(ii, display_name);
      url = bqlQryTable.getString(ii, link_ord);
      // A real linkOrd value is used as given; otherwise the ord is built from the slot path as
      // "station:|" + slotPath.
      if(url != null && url.length() > 0 && ! url.equalsIgnoreCase("null"))
      {
        linkOrd = BOrd.make(url);
      }
      else
      {
        linkOrd = BOrd.make(ORD_STATION+"|"+bqlQryTable.getString(ii, slot_path));
      }
      
      sdArray[ii] = new BStationDetails( this.state, this.city, stationName, linkOrd );
    }
  }

  public void doStoreNumberUpdated()
  {
    // For example, prependName "Store", typed "12" and appendName "" give "Store12".
    String name = getPrependName() + getStoreNumber().getText() + getAppendName();
    name.trim();
    // The first match wins and the break leaves the button enabled. Each non-matching station
    // checked before it disables the button. With an empty sdArray the button state is left
    // unchanged, and selectedSite is never reset to -1 here.
    for ( int station = 0; station < sdArray.length; station ++ )
    {
      // Both sides are trimmed, so surrounding spaces are ignored, but the comparison is
      // case-sensitive.
      if ( sdArray[ station ].getStationName().trim().equals( name.trim() ) == true )
      {
      selectedSite = station;
      getLinkButton().setEnabled(true);
      break;
      }
      getLinkButton().setEnabled(false);
    }
  }
 
  //handle mouse events
  public void doButtonMouseEvent(BMouseEvent event)
  {
    // Mouse events are ignored until some station has been matched.
    if(selectedSite == -1)
    {
      return;
    }
    
    // Entering the button shows the link target and a hand cursor; exiting clears the status and
    // restores the cursor.
    if (event.getId() == MouseEvent.MOUSE_ENTERED ) // mouse entered
    {
       //show hyperlink on status line
       BWidgetShell shell = getShell();
       if(shell != null)
       {
           shell.showStatus(toShowStatus());
           getLinkButton().setMouseCursor(MouseCursor.hand);
       }
    }
    else
    if(event.getId() == MouseEvent.MOUSE_EXITED) // mouse exited
    {
      BWidgetShell shell = getShell();
      if(shell != null)
      {
        shell.showStatus("");
        getLinkButton().setMouseCursor(MouseCursor.normal);
      }
    }
  }

  //Methods
    //convert URL. Called by the Hyperlink command.
  public java.net.URL ordToUrl(BOrd aOrd)
  {
    try
    {
      BWbShell wbShell = (BWbShell)getShell();
      String ordStr = aOrd.toString();
      // Absolute http or https ords are returned unchanged as URLs.
      if(ordStr.startsWith("http://") || ordStr.startsWith("https://"))
      {
        return new java.net.URL(ordStr);
      }
      
      // Other ords are resolved relative to the shell's active ord.
      BOrd base = wbShell.getActiveOrd();
      aOrd = BOrd.make( base, aOrd ).normalize();
  
      OrdTarget target = wbShell.getActiveOrdTarget();
      // Relies on the applet field that Hyperlink.doInvoke assigns just before calling this
      // method.
      java.net.URL baseHome = applet.getDocumentBase();
  
      java.net.URL url;
      String servletPath = applet.getParameter("servletPath");
      // A missing, empty or "/" servletPath uses "/ord?" directly; for example "/app" yields
      // "/app/ord?".
      if(servletPath == null || servletPath.length() == 0 || servletPath.equals("/"))
      {
        url = new java.net.URL(baseHome, WebUtil.toUri(target, "/ord?", aOrd, baseHome));
      }
      else
      {
        url = new java.net.URL(baseHome, WebUtil.toUri(target, servletPath+"/ord?", aOrd, baseHome));
      }
        
      return url;
    }
    catch(Exception e)
    {
      // Any failure surfaces as a SyntaxException carrying the ord's text.
      throw new SyntaxException(String.valueOf(aOrd), e);
    }
  }

  //Show hyperlink concat on status line
  String toShowStatus()
  {
    // Called only after doButtonMouseEvent has checked that selectedSite is not -1.
    BOrd lOrd = sdArray[selectedSite].getLinkOrd();
    if(lOrd.isNull())
    {
      return "";
    }
    
    BWidgetShell shell = getShell();

    // Applet shells report browserTarget, hyperlink shells report wbTarget, and any other shell
    // just shows "Link to ".
    if(shell instanceof BNiagaraWbApplet)  // Wb Applet
    {
      return("Link to "+lOrd.toString()+ " | target "+getBrowserTarget());
    }
    else
    if(shell instanceof BIHyperlinkShell) // hyperlink capable shell
    {
      return("Link to "+lOrd.toString()+" | target "+getWbTarget());
    }
    else
    {
      return("Link to ");
    }
  }
  
  /**
   * Command attached to the link button; it opens the currently selected station's link ord.
   */
  class Hyperlink extends Command
  {
    public Hyperlink()
    {
      // Binds the command to the enclosing widget and looks it up by the
      // "hyperlinkListSelector.hyperlink" key in this module.
      super(BStoreNumberNavSelector.this, module, "hyperlinkListSelector.hyperlink");
    }

    public CommandArtifact doInvoke(CommandEvent event)
    {
      try
      {
        if ( selectedSite == -1 )
        {
          return null;
        }
        BOrd ord = sdArray[ selectedSite ].getLinkOrd();
        BInputEvent in = null;
        if ( event != null )
        {
          in = event.getInputEvent();
        }
        
        BWidgetShell shell = getShell();
  
        if(shell instanceof BNiagaraWbApplet)  // Wb Applet
        {
          try
          {
            // The applet is stored in a field so that ordToUrl can read its document base and
            // servletPath parameter.
            applet = ((BNiagaraWbApplet)shell).getApplet();
  
            // Exceptions here are printed and not reported to the user, unlike the outer catch.
            applet.getAppletContext().showDocument(ordToUrl(ord), getBrowserTarget());
          }
          catch(Exception e1)
          {
            e1.printStackTrace();
          }
        }
        else
        if(shell instanceof BIHyperlinkShell) // hyperlink capable shell
        {
          BWbShell wbShell = (BWbShell)shell;
  
          // Ordinal 0 passes the triggering input event to HyperlinkInfo instead of an explicit
          // mode.
          switch(getWbTarget().getOrdinal())
          {
            case 0:      // same view
            {
              BOrd toOrd = wbShell.getActiveOrd();
              // The link ord is resolved relative to the active ord, so a relative ord such as a
              // slot path still resolves.
              toOrd = BOrd.make( toOrd, ord ).normalize();
              ( (BIHyperlinkShell) shell ).hyperlink( new HyperlinkInfo( toOrd, in ) );
            }
            break;
              
            case 1:      // Mode_NewTab    "newTab"
            {
              BHyperlinkMode mode =  BHyperlinkMode.make("newTab");
              BOrd toOrd = wbShell.getActiveOrd();
              toOrd = BOrd.make( toOrd, ord ).normalize();
              ( (BIHyperlinkShell) shell ).hyperlink( new HyperlinkInfo( toOrd, mode ) );
            }
            break;
              
            case 2:      // MODE_NEWSHELL    "newShell"
            {
              BHyperlinkMode mode = BHyperlinkMode.make("newShell");
              BOrd toOrd = wbShell.getActiveOrd();
              toOrd = BOrd.make( toOrd, ord ).normalize();
              ( (BIHyperlinkShell) shell ).hyperlink( new HyperlinkInfo( toOrd, mode ) );
            }
            break;
            // Other ordinals do nothing.
            default:
          } //end switch
        }
      }
      catch (Exception e)
      {
        // Failures outside the applet branch are shown in an error dialog owned by this widget.
        BDialog.error( getOwner(), "Error", "Hyperlink Failed.", e );
      }

      return null;
    }

    @Override
    public String getLabel()
    {
      return null;
    }
  }

  //Declarations
  public static final Type TYPE;
  /**
   * Module handed to the Hyperlink command constructor.
   */
  private static BModule module;
  
  static
  {
    TYPE = Sys.loadType(BStoreNumberNavSelector.class);
    module = Sys.getModuleForClass(BStoreNumberNavSelector.class);
  } //End static

  /**
   * Null until initializeStores runs with a shell present.
   */
  BStationDetails[] sdArray;
  /**
   * Index into sdArray of the matched station, or -1 while nothing has matched.
   */
  int selectedSite;
  String state;
  String city;
  String stationName;
  String url;
  BOrd linkOrd;
  Applet applet;
    
  /**
   * Default value of the ord property.
   */
  private final static String ORD_SLOT = "slot:";
  private final static String ORD_STATION = "station:";
  private final static String BQL_SERVICE = "service:niagaraDriver:NiagaraNetwork";
  private final static String BQL_QUERY_PAD = "bql:select ";
  private final static String BQL_QUERY_STOP = " stop";
  
  private final void initSelection()
  {
    // -1 is the "no station selected" value that doButtonMouseEvent and Hyperlink.doInvoke check
    // for.
    selectedSite = -1;
  }
  
  public BStoreNumberNavSelector()
  {
    initSelection();
  }
  
 
} //End BStoreNumberNavSelector
