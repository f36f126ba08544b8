/*
 * Lets a user reach a station by choosing an area, then a district, then a site from three linked
 * drop-downs, and then pressing a hyperlink button. started runs a BQL query over the Niagara
 * network, turns each row into a BStationAreaDetails in sdArray, sorts it and fills the area list.
 * Choosing an area refills the district list, choosing a district refills the site list, and
 * choosing a site stores the index of the matching array entry in selectedSite. The Hyperlink
 * command and the mouse-event handler read sdArray and selectedSite to open or describe the link,
 * through either an applet's browser context or a Workbench hyperlink shell.
 */
package com.valdalia.vykonProNavigation.ui;

import com.tridium.web.WebUtil;
import com.tridium.workbench.shell.BNiagaraWbApplet;
import com.valdalia.vykonProNavigation.AreaComparator;
import com.valdalia.vykonProNavigation.BStationAreaDetails;
import com.valdalia.vykonProNavigation.DistrictComparator;
import com.valdalia.vykonProNavigation.SiteAreaComparator;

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
 * Drop-down selector for navigating to a station by area, district and site.
 */
public class BAreaNavSelector
    extends BFlowPane
{ 
  public BOrd getOrd()
  {
    return (BOrd)get(ord);
  }
  
  public void setOrd(BOrd v)
  { 
    set(ord, v, null);
  } 

  public static final Property ord = newProperty(4, BOrd.make("slot:"), null);

  public BListDropDown getAreaList()
  {
    return (BListDropDown)get(areaList);
  }
  
  public void setAreaList(BListDropDown v)
  { 
    set(areaList, v, null);
  } 

  public static final Property areaList = newProperty(0, new BListDropDown(), null);

  public BListDropDown getDistrictList()
  {
    return (BListDropDown)get(districtList);
  }
  
  public void setDistrictList(BListDropDown v)
  { 
    set(districtList, v, null);
  } 

  public static final Property districtList = newProperty(0, new BListDropDown(), null);

  public BListDropDown getSiteList()
  {
    return (BListDropDown)get(siteList);
  }
  
  public void setSiteList(BListDropDown v)
  { 
    set(siteList, v, null);
  } 

  public static final Property siteList = newProperty(0, new BListDropDown(), null);
  
  public BButton getLinkButton()
  {
    return (BButton)get(linkButton);
  }
  
  public void setLinkButton(BButton v)
  { 
    set(linkButton, v, null);
  } 

  /**
   * The button starts disabled. doSiteSelected enables it only when a real site, not the
   * placeholder, is selected.
   */
  public static final Property linkButton = newProperty(0, makeLinkButton(), null);

  public boolean getUseStationInfo()
  {
    return getBoolean(useStationInfo);
  }
  
  public void setUseStationInfo(boolean v)
  { 
    setBoolean(useStationInfo, v, null);
  } 

  /**
   * When true, rows come from StationInformation export tags, so the name and slot path are read
   * from the tag's parent. When false, NiagaraStation components are queried directly.
   */
  public static final Property useStationInfo = newProperty(0, false, null);
  
  public String getBrowserTarget()
  {
    return getString(browserTarget);
  }
  
  public void setBrowserTarget(String v)
  { 
    setString(browserTarget, v, null);
  } 

  /**
   * Passed as the frame target to showDocument, and used only when the shell is a
   * BNiagaraWbApplet.
   */
  public static final Property browserTarget = newProperty(0, "_self", null);

  public BEnum getWbTarget()
  {
    return (BEnum)get(wbTarget);
  }
  
  public void setWbTarget(BEnum v)
  {
    set(wbTarget, v, null);
  }

  /**
   * The ordinal picks the branch in Hyperlink.doInvoke: 0 passes the click's input event as
   * modifiers, 1 asks for "newTab" and 2 asks for "newShell". Any other ordinal opens nothing.
   */
  public static final Property wbTarget = newProperty(0, BDynamicEnum.make(0, BEnumRange.make(BHyperlinkMode.TYPE)), null);

  public void areaSelected() { invoke(areaSelected, null, null); }
  
  public static final Action areaSelected = newAction(0, null);
  
  public void districtSelected() { invoke(districtSelected, null, null); }
  
  public static final Action districtSelected = newAction(0, null);
  
  public void siteSelected() { invoke(siteSelected, null, null); }
  
  public static final Action siteSelected = newAction(0, null);
  
  /**
   * Carries the button's mouse event through to doButtonMouseEvent, which reacts only to enter and
   * exit events.
   */
  public void buttonMouseEvent(BMouseEvent e) { invoke(buttonMouseEvent, e, null); }
  
  public static final Action buttonMouseEvent = newAction(0, new BMouseEvent(), null);

  public Type getType() { return TYPE; }
  public static final Type TYPE;

  /**
   * Runs while the linkButton property default is built during class initialisation, so it must
   * not depend on instance state.
   */
  private static final BButton makeLinkButton()
  {
    BButton button = new BButton();
    button.setButtonStyle(BButtonStyle.normal);
    button.setText("Hyperlink");
    button.setImage(BImage.make(BOrd.make("module://icons/x16/hyperlink.png")));
    button.setEnabled(false);
    
    return button;
  } 
  
  /**
   * Called when the component becomes "live" in the Java VM.
   */
  public void started()
  {
    // Areas are loaded first because the district and site resets only install placeholders.
    // Without a shell the area list is left untouched and sdArray stays unset.
    initializeAreas();
    initializeDistricts();
    initializeSites();
    getLinkButton().setCommand(new Hyperlink(), false, false);
    // Links each inner list's actionPerformed topic to an action, so picking an item invokes the
    // matching doXxxSelected method.
    linkTo("link?", getAreaList().getList(), BList.actionPerformed, areaSelected);
    linkTo("link?", getDistrictList().getList(), BList.actionPerformed, districtSelected);
    linkTo("link?", getSiteList().getList(), BList.actionPerformed, siteSelected);
    linkTo("link?", getLinkButton(), BButton.mouseEvent, buttonMouseEvent);
    getLinkButton().setEnabled(false);
  }
  
  private final void initializeAreas()
  {
    // Do nothing without a shell
    if(getShell()==null) return;

    // Get active ord target
    BWbShell shell = (BWbShell)getShell();
    // The query ord below is resolved against this active target.
    BObject target = shell.getActiveOrdTarget().get();

    // Get list info from work bench
    StringBuffer queryBuf = new StringBuffer();
    // Both branches select five columns in the same order, because the columns are read back by
    // position: name, area, district, linkOrd, slotPath.
    queryBuf.append("service:niagaraDriver:NiagaraNetwork|bql:select ");
    if(getUseStationInfo())
    {
      queryBuf.append("parent.displayName,area,district,linkOrd,parent.slotPath");
      queryBuf.append(" from exportTags:StationInformation");
    }
    else
    {
      queryBuf.append("displayName,area,district,linkOrd,slotPath");
      queryBuf.append(" from niagaraDriver:NiagaraStation");
    }
    queryBuf.append(" stop");
    BOrd result = BOrd.make(queryBuf.toString());
    
    BITable t = (BITable) result.resolve(target).get();
    ColumnList columns = t.getColumns();
    
    // Positions 0 to 4 match the select order built above, whichever source was queried.
    final Column stationNameCol = columns.get(0);
    final Column areaCol = columns.get(1);
    final Column districtCol = columns.get(2);
    final Column linkOrdCol = columns.get(3);
    final Column slotPath = columns.get(4);

    // One details entry per result row.
    sdArray = new BStationAreaDetails[t.size()];
    
    for (int i=0; i < sdArray.length; i++)  
    {
      // A null, empty or literal "NULL" value (any case) becomes "undefined", so all such stations
      // group under one area entry.
      area = t.getString(i, areaCol);
      if((area == null) || (area.length() < 1) || area.equalsIgnoreCase("NULL"))
      {
        area = "undefined";
      }
      
      district = t.getString(i, districtCol);
      if((district == null) || (district.length() < 1) || district.equalsIgnoreCase("NULL"))
      {
        district = "undefined";
      }
      
      // The station name is stored as returned, with no null or empty substitution.
      stationName = t.getString(i, stationNameCol);
      
      // An empty, null or "null" linkOrd falls back to a station: ord built from the slot path.
      // For example, slot path "/Drivers/NiagaraNetwork/S1" gives
      // "station:|/Drivers/NiagaraNetwork/S1".
      url = t.getString(i, linkOrdCol);
      
      // Allows for the use of tags OR the use of using the station slotPath
      if((url == null) || (url.length() < 1) || url.equalsIgnoreCase("null"))
      {
        // Use slotPath to create station link
        linkOrd = BOrd.make("station:|" + t.getString(i, slotPath));
      }
      else
      {
        // Use url to create link
        linkOrd = BOrd.make(url);
      }
      sdArray[i] = new BStationAreaDetails(area, district, stationName, linkOrd);
    } // for

    // Sort arrays: by area, then district, then site
    Arrays.sort(sdArray, new AreaComparator());
    // Arrays.sort on objects is stable, so each later sort keeps the order left by earlier sorts
    // among entries it treats as equal. The last comparator therefore sets the primary order.
    Arrays.sort(sdArray, new DistrictComparator());
    Arrays.sort(sdArray, new SiteAreaComparator());

    // Rebuilds the list as a placeholder at index 0 followed by each distinct area once, in array
    // order. For example, areas North, North, South give "select area", North, South.
    getAreaList().getList().removeAllItems();
    getAreaList().getList().addItem("select area");
    for(int a=0; a<sdArray.length; a++)
    {
      if(getAreaList().getList().indexOfItem(sdArray[a].getArea()) == -1)
      {
        getAreaList().getList().addItem(sdArray[a].getArea());
      }
    }
    // Index 0 shows the placeholder, so no area is chosen yet.
    getAreaList().setSelectedIndex(0);
  }

  /**
   * Resets the list to its placeholder and disables it. It is called from started and at the start
   * of every updateDistricts.
   */
  private final void initializeDistricts()
  {
    getDistrictList().getList().removeAllItems();
    getDistrictList().getList().addItem("select district");
    getDistrictList().setEnabled(false);
    getDistrictList().setSelectedIndex(0);
  }
  
  private final void initializeSites()
  {
    getSiteList().getList().removeAllItems();
    getSiteList().getList().addItem("select site");
    getSiteList().setEnabled(false);
    getSiteList().setSelectedIndex(0);
  }
  
  private final void updateDistricts()
  {
    initializeDistricts();
    
    // Matching below uses case-sensitive equals against the stored area, which is already
    // normalised to "undefined" where needed.
    String areaSelected = getAreaList().getList().getSelectedItem().toString();
    
    for(int a=0; a<sdArray.length; a++)
    {
      if(sdArray[a].getArea().equals(areaSelected))
      {
        if(getDistrictList().getList().indexOfItem(sdArray[a].getDistrict()) == -1)
        {
          getDistrictList().getList().addItem(sdArray[a].getDistrict());
        }
      }
    }
    getDistrictList().setSelectedIndex(0);
    getDistrictList().setEnabled(true);
  }
  
  /**
   * Keeps only stations whose area and district both equal the current selections, listing each
   * name once.
   */
  private final void updateSites()
  {
    initializeSites();
    
    String areaSelected = getAreaList().getList().getSelectedItem().toString();
    String districtSelected = getDistrictList().getList().getSelectedItem().toString();
    
    for(int a=0; a<sdArray.length; a++)
    {
      if(sdArray[a].getArea().equals(areaSelected) && sdArray[a].getDistrict().equals(districtSelected))
      {
        if(getSiteList().getList().indexOfItem(sdArray[a].getStationName()) == -1)
        {
          getSiteList().getList().addItem(sdArray[a].getStationName());
        }
      }
    }
    getSiteList().setSelectedIndex(0);
    getSiteList().setEnabled(true);
  }
  
  /**
   * Reads the clicked index from the inner list before closing the drop-down, then applies it to
   * the drop-down so its shown item matches.
   */
  public void doAreaSelected()
  {
    int selectedItem = getAreaList().getList().getSelection().getItem();
    
    getAreaList().closeDropDown();
    getAreaList().setSelectedIndex(selectedItem);
    
    updateDistricts();
    // Runs while the district list is still on its placeholder, so the site list is rebuilt
    // against "select district" and normally holds only its own placeholder.
    updateSites();
    
    // updateSites enabled the site list, but no district has been chosen yet, so it is disabled
    // again.
    getSiteList().setEnabled(false);
    
    // With the placeholder chosen, nothing below the area level is usable, including the link
    // button.
    if(getAreaList().getSelectedItem().equals("select area"))
    {
      getDistrictList().setEnabled(false);
      getSiteList().setEnabled(false);
      getLinkButton().setEnabled(false);
    }
    else
    {
      getDistrictList().setEnabled(true);
    }
  }
  
  /**
   * Follows the same read, close and apply steps as doAreaSelected, then rebuilds only the site
   * list.
   */
  public void doDistrictSelected()
  {
    int selectedItem = getDistrictList().getList().getSelection().getItem();

    getDistrictList().closeDropDown();
    getDistrictList().setSelectedIndex(selectedItem);
    
    updateSites();

    if(getDistrictList().getSelectedItem().equals("select district"))
    {
      getSiteList().setEnabled(false);
      getLinkButton().setEnabled(false);
    }
    else
    {
      getSiteList().setEnabled(true);
    }
  }
  
  public void doSiteSelected()
  {
    int selectedItem = getSiteList().getList().getSelection().getItem();

    getSiteList().closeDropDown();
    getSiteList().setSelectedIndex(selectedItem);
    
    // When the placeholder is chosen, selectedSite keeps its earlier value. Only the disabled
    // button stops the link from being used.
    if (!getSiteList().getSelectedItem().equals("select site"))
    {
      getLinkButton().setEnabled(true);

      // Retrieve selection strings
      String areaSelection = getAreaList().getList().getSelectedItem().toString();
      String districtSelection = getDistrictList().getList().getSelectedItem().toString();
      String stationSelection = getSiteList().getList().getSelectedItem().toString();
      
      // Search for match in array
      for(int a=0; a<sdArray.length; a++)
      {
        // The scan runs to the end, so if several entries share the same area, district and name,
        // the last one wins.
        if(sdArray[a].getArea().equals(areaSelection) && sdArray[a].getDistrict().equals(districtSelection) && sdArray[a].getStationName().equals(stationSelection))
        {
          selectedSite = a;
        }
      } //for
    } // if
    else
    {
      getLinkButton().setEnabled(false);
    } // else 
  } // doSiteSelected
  
  /**
   * Does nothing until a site has been chosen at least once.
   */
  public void doButtonMouseEvent(BMouseEvent event)
  {
    if(selectedSite == -1) return;
    if(event.getId() == MouseEvent.MOUSE_ENTERED)
    { 
      //get the shell
      BWidgetShell shell = getShell();
      //only update the status if there is a shell
      if (shell!=null) 
      { 
        // Shows the target link in the shell status bar while the pointer is over the button.
        shell.showStatus(toShowStatus());
        getLinkButton().setMouseCursor(MouseCursor.hand);
      }
    }
    else if(event.getId() == MouseEvent.MOUSE_EXITED)
    { 
      //get the shell
      BWidgetShell shell = getShell();
      //only update the status if there is a shell
      if (shell!=null) 
      { 
        // Clears the status and restores the cursor when the pointer leaves.
        shell.showStatus("");
        getLinkButton().setMouseCursor(MouseCursor.normal);
      }
    }
  }
  
  /**
   * The command attached to the link button. Invoking it opens the selected station's link.
   */
  class Hyperlink
    extends Command
  {
    public Hyperlink()
    {
      // Registers the command against this widget and module under the given lexicon key.
      super(BAreaNavSelector.this, module, "hyperlinkListSelector.hyperlink");
    } 

    public String getLabel()
    {
      return null;
    } 

    public CommandArtifact doInvoke(CommandEvent event)
    {
      try
      {
        //guard for no link selected
        if(selectedSite == -1) return null;

        //get the ord of the selected link
        BOrd linkOrd = sdArray[selectedSite].getLinkOrd();
        // Only the ordinal 0 branch passes these modifiers on.
        BInputEvent modifiers = null;
        if (event!=null) modifiers = event.getInputEvent();

        //get the shell for which this list is running
        BWidgetShell shell = getShell();
        if (shell instanceof BNiagaraWbApplet)
        {
          try
          {
            // Stores the applet in a field before ordToUrl runs, because ordToUrl reads its
            // document base and parameters from that field.
            applet = (((BNiagaraWbApplet)shell).getApplet());
            URL url = ordToUrl(linkOrd);
            applet.getAppletContext().showDocument(url, getBrowserTarget());
          }
          catch (Exception ex)
          {
            // Failures in the applet path are printed and do not reach the error dialog below.
            ex.printStackTrace();
          }
        }
        else if (shell instanceof BIHyperlinkShell)
        {                            
          switch (getWbTarget().getOrdinal())
          {
            case 0: 
              // Resolves the link relative to the shell's active ord, then normalises it, so
              // relative link ords open from the current location.
              BOrd ord = BOrd.make(((BWbShell)shell).getActiveOrd(), linkOrd).normalize();
              ((BIHyperlinkShell)shell).hyperlink(new HyperlinkInfo(ord, modifiers));            
            break;
            case 1: 
              ord = BOrd.make(((BWbShell)shell).getActiveOrd(), linkOrd).normalize();
              ((BIHyperlinkShell)shell).hyperlink(new HyperlinkInfo(ord, BHyperlinkMode.make("newTab")));
            break;                                                           
            case 2: 
              ord = BOrd.make(((BWbShell)shell).getActiveOrd(), linkOrd).normalize();
              ((BIHyperlinkShell)shell).hyperlink(new HyperlinkInfo(ord, BHyperlinkMode.make("newShell")));
            break;                                                                                         
          }
        }
      }
      catch (Exception e)
      {
        // Any other failure, such as a missing array entry or an ord error, is shown to the user
        // in a dialog owned by this widget.
        BDialog.error(getOwner(), "Error", "Hyperlink Failed.", e);
      }
      return null;
    }
  }
  
  /**
   * Map an ord to a url.
   */
  public URL ordToUrl(BOrd ord)
  { 
    try
    {
      BWbShell shell = (BWbShell)getShell();
      
      //check if ord is already a url
      String s = ord.toString();
      if(s.startsWith("http://") || s.startsWith("https://")) 
      {
        return new URL(s);
      }
      
      //relative/absolute paths
      ord = BOrd.make(shell.getActiveOrd(), ord).normalize();

      //ord target is used to resolve "bd:"
      OrdTarget base = shell.getActiveOrdTarget();
      
      // get the url root
      URL root = applet.getDocumentBase();

      // If running a servlet then append the servlet path
      String servletPath = applet.getParameter("servletPath");
      
      // build uri relative to root
      URL u;
      // A missing, empty or "/" servletPath all mean the station is served from the root.
      if ((servletPath==null) || (servletPath.length() == 0) || (servletPath.equals("/")))
        u = new URL(root, WebUtil.toUri(base, "/ord?", ord, root));
      else
        u = new URL(root, WebUtil.toUri(base, servletPath + "/ord?", ord, root));
      
      return u;      
    }
    catch(Exception e)
    {
      throw new SyntaxException(ord + "", e);
    }
  }
  
  /**
   * Callers check that selectedSite is not -1 before calling this. The text names whichever target
   * setting matches the shell kind, and other shells get a bare prefix.
   */
  String toShowStatus()
  {
    BOrd linkOrd = sdArray[selectedSite].getLinkOrd();
    
    if (linkOrd.isNull()) 
    {
      return "";
    }
    BWidgetShell shell = getShell();
    if (shell instanceof BNiagaraWbApplet)
    {
      return "Link to " + linkOrd + " | target " + getBrowserTarget();
    }
    else if (shell instanceof BIHyperlinkShell)
    {
      return "Link to " + linkOrd + " | target " + getWbTarget();
    }

    return "Link to ";
  }
  
  private final void initFields()
  {
    // -1 means no site has been matched yet, and it is the guard value checked by the command and
    // the mouse handler.
    selectedSite = -1;
  }  
  
  /**
   * Built by initializeAreas and read by every selection handler, the command and the status text.
   */
  BStationAreaDetails sdArray[];
  /**
   * Index into sdArray of the most recently chosen site.
   */
  int selectedSite;
  String area;
  String district;
  String stationName;
  String url;
  BOrd linkOrd;
  Applet applet;
  
  /**
   * Constructor.
   */
  public BAreaNavSelector()
  {
    super();
    initFields();
  }

  /**
   * Passed to the Hyperlink command's constructor.
   */
  private static BModule module;
  
  static
  {
    // Registers this class with the Niagara type system, so getType and the property and action
    // slots resolve.
    TYPE = Sys.loadType(BAreaNavSelector.class);
    module = Sys.getModuleForClass(BAreaNavSelector.class);
  }
}
