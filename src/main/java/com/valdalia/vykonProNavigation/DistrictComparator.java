/*
 * Orders BStationAreaDetails objects by area and then district, ignoring case; SiteAreaComparator
 * falls back on it when area or district differ.
 */
package com.valdalia.vykonProNavigation;

import java.util.Comparator;

public class DistrictComparator implements Comparator{

    public int compare(Object obj1, Object obj2)
    {
        BStationAreaDetails stnArea1 = (BStationAreaDetails) obj1;
        BStationAreaDetails stnArea2 = (BStationAreaDetails) obj2;

        // Equal areas pass the decision to district, reduced to -1, 0 or 1; differing areas return
        // the raw case-insensitive area comparison.
        if (stnArea1.getArea().equalsIgnoreCase(stnArea2.getArea())) {
            int temp = stnArea1.getDistrict().compareToIgnoreCase(stnArea2.getDistrict());

            // Return an integer based on value of temp
            if (temp < 0)
                return -1;
            else if (temp == 0)
                return 0;
            else
                return 1;
        }
        else
            return stnArea1.getArea().compareToIgnoreCase(stnArea2.getArea());

    }

}
