/*
 * Orders BStationDetails objects by state and then by city, both ignoring case, so stations group
 * under their state.
 */
package com.valdalia.vykonProNavigation;

import java.util.Comparator;

public class CityComparator implements Comparator{

    public int compare(Object obj1, Object obj2)
    {
        BStationDetails stn1 = (BStationDetails) obj1;
        BStationDetails stn2 = (BStationDetails) obj2;

        // City decides only when states match regardless of case, e.g. "Texas" and "TEXAS";
        // otherwise the raw state comparison is returned, not reduced to -1 or 1.
        if (stn1.getState().equalsIgnoreCase(stn2.getState())) {
            int temp = stn1.getCity().compareToIgnoreCase(stn2.getCity());
            // Return an integer based on value of temp
            if (temp < 0)
                return -1;
            else if (temp == 0)
                return 0;
            else
                return 1;
        }
        else
            return stn1.getState().compareToIgnoreCase(stn2.getState());

    }
    
}
