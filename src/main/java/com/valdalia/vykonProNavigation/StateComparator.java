/*
 * Orders BStationDetails objects by state name only, ignoring case, with results reduced to -1, 0
 * or 1.
 */
package com.valdalia.vykonProNavigation;

import java.util.Comparator;

public class StateComparator implements Comparator{

    public int compare(Object obj1, Object obj2)
    {
        BStationDetails stn1 = (BStationDetails) obj1;
        BStationDetails stn2 = (BStationDetails) obj2;

        // Cities and station names are not compared, so any two stations in one state tie at 0.
        int temp = stn1.getState().compareToIgnoreCase(stn2.getState());

        // Return an integer based on value of temp
        if (temp < 0)
            return -1;
        else if (temp == 0)
            return 0;
        else
            return 1;
    }

}
