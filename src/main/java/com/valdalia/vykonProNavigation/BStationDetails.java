package com.valdalia.vykonProNavigation;

import javax.baja.naming.BOrd;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BStationDetails defines the state, city and station name details.
 *
 */
public class BStationDetails extends BStruct {
    
    /**
    * Slot for the state of a node.
    */
    public String getState(){ return getString(state); }
    public void setState(String s){ setString(state, s, null); }
    /**
     * An unset state stays "", which sorts ahead of every non-empty state in the station
     * comparators.
     */
    public static final Property state = newProperty(0,"",null);
    
    /**
    * Slot for the city of a node.
    */
    public String getCity(){ return getString(city); }
    public void setCity(String s){ setString(city, s, null); }
    /**
     * An unset city stays "", so under CityComparator it sorts first within its state.
     */
    public static final Property city = newProperty(0,"",null);
    
    /**
    * Slot for the station Name of a node.
    */
    public String getStationName(){ return getString(stationName); }
    public void setStationName(String s){ setString(stationName, s, null); }
    /**
     * An unset station name stays "", so it sorts first among stations sharing state and city.
     */
    public static final Property stationName = newProperty(0,"",null);
    
    /**
    * Slot for the link ord for a node.
    */
    public BOrd getLinkOrd(){return (BOrd)get(linkOrd);}
    public void setLinkOrd(BOrd ord){ set(linkOrd, ord, null); }
    /**
     * A struct whose link ord was never set returns BOrd.NULL rather than Java null.
     */
    public static final Property linkOrd = newProperty(0,BOrd.NULL,null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStationDetails.class);

//////////////////////////////////////////////////////////////////
// Constructors
//////////////////////////////////////////////////////////////////

public BStationDetails() {}

  /**
   * Constructor with initial values.
   *
   * @param state
   * @param city
   * @param stationName
   * @param linkOrd
   */
  public BStationDetails(String state, String city, String stationName, BOrd linkOrd)
  {
    // The values go through the slot setters, so the struct matches one built empty and then
    // filled.
    setState(state);
    setCity(city);
    setStationName(stationName);
    setLinkOrd(linkOrd);
  }

}
