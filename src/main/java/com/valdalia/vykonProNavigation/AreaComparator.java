/*
 * Orders BStationAreaDetails objects by area name alone, ignoring case, so they can be sorted by
 * area.
 */
package com.valdalia.vykonProNavigation;

import java.util.Comparator;

public class AreaComparator implements Comparator{

    public int compare(Object obj1, Object obj2)
    {
        BStationAreaDetails stnArea1 = (BStationAreaDetails) obj1;
        BStationAreaDetails stnArea2 = (BStationAreaDetails) obj2;

        // Case is ignored, so "North" and "north" tie at 0; any other result is reduced to -1 or
        // 1.
        int temp = stnArea1.getArea().compareToIgnoreCase(stnArea2.getArea());

        // Return an integer based on value of temp
        if (temp < 0)
            return -1;
        else if (temp == 0)
            return 0;
        else
            return 1;
    }

}
