/*
 * A Niagara flow pane offering three chained dropdowns (state, city, site) filled from a BQL query
 * over the NiagaraNetwork, plus a button that hyperlinks to the chosen station's ord. started()
 * fills the state list, resets the city and site lists, and links each list's actionPerformed
 * topic and the button's mouseEvent topic to this component's actions. Each doXxx handler refills
 * the tiers below it. doSiteSelected stores the chosen row's index in selectedSite, which the
 * Hyperlink command and the status text read. sdArray is filled only in started(), and only when a
 * shell exists, so selections depend on that having run first.
 */
package com.valdalia.vykonProNavigation.ui;

import com.tridium.web.WebUtil;
import com.tridium.workbench.shell.BNiagaraWbApplet;
import com.valdalia.vykonProNavigation.BStationDetails;
import com.valdalia.vykonProNavigation.CityComparator;
import com.valdalia.vykonProNavigation.SiteComparator;
import com.valdalia.vykonProNavigation.StateComparator;

import java.applet.Applet;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Arrays;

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
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.CommandEvent;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.MouseCursor;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.event.BInputEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.workbench.BWbShell;

/**
 * BGeographicNavSelector is a series of dropdowns that lists
 * the state, city and site name in tiers - - when a site name
 * is selected. A 'Hyperlink' button  allows the user to hyperlink
 * to the site.
 *
 */
public class BGeographicNavSelector
  extends BFlowPane
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////
  
  /**
   * The base of the ord.
   */
  public final static Property ord = newProperty(4, BOrd.make("slot:"), null); 
  
  /**
   * The DropDown that lists different states on the station database.
   */
  public final static Property stateList = newProperty(0,new BListDropDown(),null); 
  
  /**
   * The DropDown that lists different cities in the updated state dropdown.
   */
  public final static Property cityList = newProperty(0,new BListDropDown(),null); 
  
  /**
   * The DropDown that lists different stations in the present city dropdown.
   */
  public final static Property siteList = newProperty(0,new BListDropDown(),null); 
  
  /**
   * The 'Hyperlink' button that allows the user to link to the selected site.
   */
  public final static Property linkButton = newProperty(0, makeLinkButton(), null); 
  
  /**
   * Alternative selection of using StationInformation to provide
   * for exporting tags and custom facets to use a normalized ord to the desired variable name.
   */
  public final static Property useStationInfo = newProperty(0,false,null);
  
  /**
   * Window target passed to showDocument when the shell is a BNiagaraWbApplet; "_self" reuses the
   * current browser window.
   */
  public final static Property browserTarget = newProperty(0,"_self",null);
  /**
   * Dynamic enum over the BHyperlinkMode range; in Hyperlink.doInvoke its ordinal picks the
   * branch: 0 passes the input event, 1 uses newTab, 2 uses newShell, and any other ordinal does
   * nothing.
   */
  public final static Property wbTarget = newProperty(0,BDynamicEnum.make(0,BEnumRange.make(BHyperlinkMode.TYPE)),null);
  

////////////////////////////////////////////////////////////////
// Property accessors
////////////////////////////////////////////////////////////////

  public BOrd getOrd() { return (BOrd)get(ord); } 
  public void setOrd(BOrd v) { set(ord, v, null); }
  
  public BListDropDown getStateList() { return (BListDropDown)get(stateList); } 
  public void setStateList(BListDropDown v) { set(stateList, v, null); }
  
  public BListDropDown getCityList() { return (BListDropDown)get(cityList); } 
  public void setCityList(BListDropDown v) { set(cityList, v, null); }
  
  public BListDropDown getSiteList() { return (BListDropDown)get(siteList); } 
  public void setSiteList(BListDropDown v) { set(siteList, v, null); }
  
  public BButton getLinkButton() { return (BButton)get(linkButton); } 
  public void setLinkButton(BButton v) { set(linkButton, v, null); }
  
  public boolean getUseStationInfo() { return getBoolean(useStationInfo); }
  public void setUseStationInfo(boolean v) { setBoolean(useStationInfo, v, null); }
  
  public String getBrowserTarget() { return getString(browserTarget); }
  public void setBrowserTarget(String v) { setString(browserTarget, v, null); }
  
  public BEnum getWbTarget() { 
	    return (BEnum)get(wbTarget);
  } 
  public void setWbTarget(BEnum e) {
	    set(wbTarget, e, null);
  }  

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  public final static Action stateSelected = newAction(0,null);
  /**
   * Invoked through the link made in started() whenever the state list fires actionPerformed;
   * Niagara dispatches it to doStateSelected.
   */
  public void stateSelected() { invoke(stateSelected,null,null); }

  public final static Action citySelected = newAction(0,null);
  public void citySelected() { invoke(citySelected,null,null); }
  
  public final static Action siteSelected = newAction(0,null);
  public void siteSelected() { invoke(siteSelected,null,null); }
  
  /**
   * This is a non-persistent 'event-driven' action.
   */
  public final static Action buttonMouseEvent = newAction(0,new BMouseEvent(),null);
  /**
   * Receives the button's mouse events through the link made in started(), so hover feedback runs
   * as an action; handled by doButtonMouseEvent.
   */
  public void buttonMouseEvent(BMouseEvent mouse) { invoke(buttonMouseEvent,mouse,null); }
  
  
////////////////////////////////////////////////////////////////
// Object
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  /**
   * Registers this class with the Niagara type system; getType returns it.
   */
  public final static Type TYPE = Sys.loadType(BGeographicNavSelector.class); 



////////////////////////////////////////////////////////////////
// Makers
////////////////////////////////////////////////////////////////

  /**
   * makeLinkButton - establish and populate properties of linkButton.
   * 
   */
  private static final BButton makeLinkButton()
  {
    final BButton result = new BButton();
    result.setButtonStyle(BButtonStyle.normal);
    result.setText("Hyperlink");
    result.setImage(BImage.make(BOrd.make("module://icons/x16/hyperlink.png")));
    // Starts disabled; doSiteSelected enables it once a real site is chosen.
    result.setEnabled(false);
    return result;
  }

////////////////////////////////////////////////////////////////
// BStationDetails[] Gather Operation
////////////////////////////////////////////////////////////////  
 
  BStationDetails[] sdArray;
  /**
   * Index into sdArray of the chosen station; -1 (set by the constructor) means no site has been
   * picked yet, and both the hover handler and the command return early then.
   */
  int selectedSite;
  /**
   * Scratch values reused for each row while initializeStates builds sdArray.
   */
  String state;
  String city;
  String stationName;
  String url;
  BOrd linkOrd;

////////////////////////////////////////////////////////////////
// BBox
////////////////////////////////////////////////////////////////

  public void started()
  {
    // Order matters: states are filled first, then the city and site lists are reset to their
    // disabled placeholders.
    initializeStates();
    initializeCities();
    initializeSites();
    
    // Clicking the button runs the Hyperlink command.
    getLinkButton().setCommand(new Hyperlink(), false, false);
    
    // Links each list's actionPerformed topic to the matching action, so picking an item triggers
    // the do handler for that tier.
    linkTo("link?",getStateList().getList(),BList.actionPerformed,stateSelected);
    linkTo("link?",getCityList().getList(),BList.actionPerformed,citySelected);
    linkTo("link?",getSiteList().getList(),BList.actionPerformed,siteSelected);
    linkTo("link?",getLinkButton(),BButton.mouseEvent,buttonMouseEvent);
    
    // Disabled again so no link can be followed before a site is selected.
    getLinkButton().setEnabled(false);
  }
  

  
  private final void initializeStates() {
    //Find which database we're using for station info:
    if( getShell() != null) {
    // The BQL ord is resolved against the shell's active ord target; the cast requires the shell
    // to be a BWbShell.
    BObject base = ((BWbShell)getShell()).getActiveOrdTarget().get();
    // Both queries return five columns in the same order (name, state, city, linkOrd, slot path),
    // so the fixed column indexes below work with either source.
    BOrd bql = getUseStationInfo()?
        BOrd.make("service:niagaraDriver:NiagaraNetwork"+
                  "|bql:select parent.displayName,state,city,linkOrd,parent.slotPath from exportTags:StationInformation stop") :
        BOrd.make("service:niagaraDriver:NiagaraNetwork"+
                  "|bql:select displayName,state,city,linkOrd,slotPath from niagaraDriver:NiagaraStation stop");
    BITable table = (BITable)bql.resolve(base).get();

    ColumnList columns = table.getColumns(); 
    Column nameColumn = columns.get(0); //displayName
    Column stateColumn = columns.get(1); //state
    Column cityColumn = columns.get(2); //city
    Column linkOrdColumn = columns.get(3); //linkOrd
    Column slotPathColumn = columns.get(4); //slotPath

    //State, city and site names are populated into the tier elements.
    sdArray =  new BStationDetails[table.size()];
    // One BStationDetails per table row.
    for(int i=0; i<sdArray.length; i++)
      {
        state = table.getString(i,stateColumn);
        // Null, empty, or "NULL" in any case all become "undefined", so such rows group under a
        // single state entry; city gets the same treatment below.
        if(state == null || state.length()<1 || state.equalsIgnoreCase("NULL")) {state="undefined";}
        city = table.getString(i,cityColumn);
        if(city == null || city.length()<1 || city.equalsIgnoreCase("NULL")) {city="undefined";}  
        stationName = table.getString(i,nameColumn);
        url = table.getString(i,linkOrdColumn);
        // With no usable linkOrd, the link is built from the slot path, e.g. slot path "slot:/A"
        // gives "station:|slot:/A".
        if(url == null || url.length()<=0 || url.equalsIgnoreCase("null")) {
          linkOrd= BOrd.make("station:"+"|"+table.getString(i,slotPathColumn));
        }else
          linkOrd = BOrd.make(url);
        
        sdArray[i] = new BStationDetails(state,city,stationName,linkOrd);
      }
    // Three stable sorts in sequence: the last comparator sets the main order, and rows it treats
    // as equal keep the order left by the earlier sorts.
    Arrays.sort(sdArray,new StateComparator());
    Arrays.sort(sdArray,new CityComparator());
    Arrays.sort(sdArray,new SiteComparator());
    
    //Initialized to select State - - then city - - then site:
    getStateList().getList().removeAllItems();
    // Placeholder at index 0; doStateSelected compares against this exact text.
    getStateList().getList().addItem("select state");
    
    // Adds each distinct state once, in sorted-array order; indexOfItem skips repeats.
    for(int j=0; j< sdArray.length; j++){
      if(getStateList().getList().indexOfItem(sdArray[j].getState())==-1)
        getStateList().getList().addItem(sdArray[j].getState());
    }
    getStateList().setSelectedIndex(0);
    }
  }
  
  /**
   * Resets the city tier to just its placeholder and disables it; shared by started() and
   * updateCities.
   */
  private final void initializeCities() { 
    getCityList().getList().removeAllItems(); 
    getCityList().getList().addItem("select city"); 
    getCityList().setEnabled(false); 
    getCityList().setSelectedIndex(0);
  }
  
  private final void initializeSites() {
    getSiteList().getList().removeAllItems(); 
    getSiteList().getList().addItem("select site");
    getSiteList().setEnabled(false); 
    getSiteList().setSelectedIndex(0);
  }
  
  /**
   * Rebuilds the city list from rows whose state equals the selected state text. With the
   * placeholder selected, only a row whose state is literally "select state" would match, so the
   * list normally stays empty apart from its placeholder.
   */
  private final void updateCities() { 
    initializeCities();
    
    String chosenState = getStateList().getList().getSelectedItem().toString();
    
    for(int k=0; k<sdArray.length; k++) {
      if(sdArray[k].getState().equals(chosenState)) 
        if(getCityList().getList().indexOfItem(sdArray[k].getCity())==-1) 
          { getCityList().getList().addItem(sdArray[k].getCity()); }
    } 
   getCityList().setSelectedIndex(0);
   getCityList().setEnabled(true); 
   }
  
  /**
   * Rebuilds the site list from rows that match both the selected state and the selected city,
   * adding each station name once.
   */
  private final void updateSites() { 
    initializeSites();
    
    String chosenState = getStateList().getList().getSelectedItem().toString();
    String chosenCity = getCityList().getList().getSelectedItem().toString(); 
 
    for(int m=0; m<sdArray.length; m++) {
      if(sdArray[m].getState().equals(chosenState) && sdArray[m].getCity().equals(chosenCity))
        if(getSiteList().getList().indexOfItem(sdArray[m].getStationName())==-1)
          {  getSiteList().getList().addItem(sdArray[m].getStationName());  }
    }
  
  getSiteList().setSelectedIndex(0);
  getSiteList().setEnabled(true);
  } 
  
  /**
   * Reads the clicked index from the inner list's selection and applies it to the dropdown before
   * refilling the lower tiers.
   */
  public void doStateSelected()
  {
    int stateIndx = getStateList().getList().getSelection().getItem();
    getStateList().closeDropDown();
    getStateList().setSelectedIndex(stateIndx);
    
    updateCities();
    updateSites();
    // updateSites enables the site list, but the city is back at its placeholder, so the site list
    // is disabled again here.
    getSiteList().setEnabled(false);
    
    // Choosing the placeholder disables every lower tier and the button.
    if(getStateList().getSelectedItem().equals("select state")) 
      { 
      getCityList().setEnabled(false); 
      getSiteList().setEnabled(false); 
      getLinkButton().setEnabled(false);
      }
    else
      { getCityList().setEnabled(true); }
  }
  
  /**
   * Same pattern one tier down: apply the clicked index, refill sites, then disable sites and the
   * button if the placeholder was picked.
   */
  public void doCitySelected()
  {
    int cityIndx = getCityList().getList().getSelection().getItem();
    getCityList().closeDropDown();
    getCityList().setSelectedIndex(cityIndx);
    
    updateSites();
    if(getCityList().getSelectedItem().equals("select city"))
      { 
        getSiteList().setEnabled(false); 
        getLinkButton().setEnabled(false);
      }
    else
      { getSiteList().setEnabled(true); }

  }
  
  /**
   * Applies the clicked site and, for a real site, finds the matching sdArray row by state, city
   * and name.
   */
  public void doSiteSelected()
  {
    int siteIndx = getSiteList().getList().getSelection().getItem();
    getSiteList().closeDropDown();
    getSiteList().setSelectedIndex(siteIndx);
    
    if(getSiteList().getSelectedItem().equals("select site")) {
      getLinkButton().setEnabled(false);
    }
    else {
      getLinkButton().setEnabled(true);
        
      //Determine which entry has been selected:
      String chosenState = getStateList().getList().getSelectedItem().toString();
      String chosenCity = getCityList().getList().getSelectedItem().toString(); 
      String chosenSite = getSiteList().getList().getSelectedItem().toString();
          
        // Linear scan where the last match wins, so when rows share state, city and name, the link
        // goes to the last one in sorted order.
        for(int n=0; n<sdArray.length; n++) {
          if(sdArray[n].getState().equals(chosenState) && 
              sdArray[n].getCity().equals(chosenCity) &&
              sdArray[n].getStationName().equals(chosenSite) ) 
          { selectedSite = n; } 
        }
          }
  }
  

  /**
   * Hover feedback: on enter, shows the link text in the shell status and a hand cursor; on exit,
   * clears both.
   */
  public void doButtonMouseEvent(BMouseEvent event)
  { 
    if(selectedSite == -1) {return;}
    
    if (event.getId() == MouseEvent.MOUSE_ENTERED) {
    BWidgetShell shell = getShell();
    if (shell != null) {
      shell.showStatus(toShowStatus());
      getLinkButton().setMouseCursor(MouseCursor.hand);
    }
  }else if (event.getId() == MouseEvent.MOUSE_EXITED) {
    BWidgetShell shell = getShell();
    if (shell != null) {
      shell.showStatus("");
      getLinkButton().setMouseCursor(MouseCursor.normal);
    }
  }
  }
  
  /**
   * Plain http or https strings become URLs directly. Other ords are resolved against the active
   * ord, then turned into a URL under the applet's document base via "/ord?", prefixed by
   * servletPath unless it is empty or "/". Uses the applet field, which Hyperlink.doInvoke sets
   * before calling this. Any failure is rethrown as a SyntaxException carrying the ord text.
   */
  public URL ordToUrl(BOrd ord)
  {
    try
    {
      BWbShell shell = (BWbShell)getShell();
      String s = ord.toString();
      if (s.startsWith("http://") || s.startsWith("https://")) 
        return new URL(s);
      ord = BOrd.make(shell.getActiveOrd(), ord).normalize();
      OrdTarget ot = shell.getActiveOrdTarget();
      URL base = applet.getDocumentBase();
      String path = applet.getParameter("servletPath");
      if ((path != null) && (path.length() != 0) && (!(path.equals("/"))))
        return new URL(base, WebUtil.toUri(ot, path + "/ord?", ord, base));
      return new URL(base, WebUtil.toUri(ot, "/ord?", ord, base));
    }
    catch (Exception e)
    {
      throw new SyntaxException(ord + "", e);
    }
  }
  
  /**
   * Status text for the selected site: empty for a null ord, otherwise the ord plus the target
   * matching the shell type (browser target for the applet, Workbench target for a hyperlink
   * shell).
   */
  String toShowStatus() {
    BOrd sdOrd = sdArray[selectedSite].getLinkOrd();
    if (sdOrd.isNull()) return "";
    BWidgetShell shell = getShell();
    if ((shell instanceof BNiagaraWbApplet))
      return "Link to " + sdOrd + " | target " + getBrowserTarget(); 
    else if ((shell instanceof BIHyperlinkShell))
      return "Link to " + sdOrd + " | target " + getWbTarget(); 
    else return "Link to ";
  }


  /**
   * Set in Hyperlink.doInvoke from the applet shell; read by ordToUrl.
   */
  Applet applet;

  public BGeographicNavSelector() 
  { 
  // Starts with no site selected so the button handlers do nothing until doSiteSelected runs.
  resetSelection();
  }
  
  private final void resetSelection() {
    selectedSite=-1;
  }

  
/**
 * Hyperlink is an inner class that handles the selection hyperlink operation.
 * 
 */
class Hyperlink
    extends Command
  {
    public Hyperlink()
    {
      // Registered under this module with the given key; module is the static field at the end of
      // the class.
      super(BGeographicNavSelector.this, module, "hyperlinkListSelector.hyperlink" );
    }

    public String getLabel() 
    {
        return null;
    }
    
    public CommandArtifact doInvoke(CommandEvent event)
    {
      
      try
      {
        // Returns without acting until a site has been chosen.
        if(selectedSite == -1 ) {return null;}
        
        BOrd sdOrd = sdArray[selectedSite].getLinkOrd();
        BInputEvent input = null;
        // The input event is kept only for ordinal 0 of wbTarget; the other modes pass a fixed
        // BHyperlinkMode instead.
        if(event != null) input = event.getInputEvent();
        
        BWidgetShell shell = getShell();
        // In the browser applet, opens the converted URL in the browserTarget window; errors here
        // are only printed.
        if ((shell instanceof BNiagaraWbApplet))
          {
            try
            {
              applet = ((BNiagaraWbApplet)shell).getApplet();
              applet.getAppletContext().showDocument(ordToUrl(sdOrd), getBrowserTarget());
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        
        else if ((shell instanceof BIHyperlinkShell))
        {
          BOrd ord;
          // Every branch resolves the site ord against the active ord and normalizes it before
          // asking the shell to hyperlink.
          switch(getWbTarget().getOrdinal()) 
          {
            case 0:
              ord = BOrd.make(((BWbShell)shell).getActiveOrd(),sdOrd).normalize();
              ((BIHyperlinkShell)shell).hyperlink(new HyperlinkInfo(ord, input));
              break;
            case 1:
              BHyperlinkMode newTab = BHyperlinkMode.make("newTab");
              ord = BOrd.make(((BWbShell)shell).getActiveOrd(),sdOrd).normalize();
              ((BIHyperlinkShell)shell).hyperlink(new HyperlinkInfo(ord, newTab));
              break;
            case 2:
              BHyperlinkMode newShell = BHyperlinkMode.make("newShell");
              ord = BOrd.make(((BWbShell)shell).getActiveOrd(),sdOrd).normalize();
              ((BIHyperlinkShell)shell).hyperlink(new HyperlinkInfo(ord, newShell));
              break;
            default:
              break;
          }
        }
      }
      catch (Exception e)
      {
        // Failures outside the applet branch are reported to the user in an error dialog.
        BDialog.error(getOwner(), "Error", "Hyperlink Failed.", e);
      }

  return null;
    }//public CommandArtifact doInvoke(CommandEvent event)
    
  }//Hyperlink Class

  /**
   * Module owning this class, passed to the Hyperlink command's constructor.
   */
  private static BModule module = Sys.getModuleForClass(BGeographicNavSelector.class);

}
