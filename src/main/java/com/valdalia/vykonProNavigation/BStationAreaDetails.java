package com.valdalia.vykonProNavigation;

import javax.baja.naming.BOrd;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BStationAreaDetails defines the area, sub area and station name details.
 *
 */
public class BStationAreaDetails extends BStruct{
    
    /**
    * Slot for the area of a node.
    */
    public String getArea(){ return getString(area); }
    public void setArea(String s){ setString(area, s, null); }
    /**
     * An unset area stays "", which sorts ahead of every non-empty area in the area comparators.
     */
    public static final Property area = newProperty(0,"",null);
    
    /**
    * Slot for the district/zone of a node.
    */
    public String getDistrict(){ return getString(district); }
    public void setDistrict(String s){ setString(district, s, null); }
    /**
     * An unset district stays "", so under DistrictComparator it sorts first within its area.
     */
    public static final Property district = newProperty(0,"",null);
    
    /**
    * Slot for the station name of a node.
    */
    public String getStationName(){ return getString(stationName); }
    public void setStationName(String s){ setString(stationName, s, null); }
    /**
     * An unset station name stays "", so it sorts first among stations sharing area and district.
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
  public static final Type TYPE = Sys.loadType(BStationAreaDetails.class);

//////////////////////////////////////////////////////////////////
// Constructors
//////////////////////////////////////////////////////////////////

public BStationAreaDetails() {}

  /**
   * Constructor with initial values.
   *
   * @param area
   * @param district
   * @param stationName
   * @param linkOrd
   */
  public BStationAreaDetails(String area, String district, String stationName, BOrd linkOrd)
  {
    // The values go through the slot setters, so the struct matches one built empty and then
    // filled.
    setArea(area);
    setDistrict(district);
    setStationName(stationName);
    setLinkOrd(linkOrd);
  }
}
