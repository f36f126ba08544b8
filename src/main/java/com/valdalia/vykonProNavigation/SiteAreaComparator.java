/*
 * Orders BStationAreaDetails objects by area, then district, then station name, all ignoring case,
 * giving a three-level sort key for station lists.
 */
package com.valdalia.vykonProNavigation;

import java.util.Comparator;

public class SiteAreaComparator implements Comparator{

    public int compare(Object obj1, Object obj2)
    {
        BStationAreaDetails stnArea1 = (BStationAreaDetails) obj1;
        BStationAreaDetails stnArea2 = (BStationAreaDetails) obj2;

        // Station name decides only when both area and district match; otherwise a new
        // DistrictComparator orders by area and then district, so areas "East" and "West" settle
        // the order before any name is compared.
        if (stnArea1.getArea().equalsIgnoreCase(stnArea2.getArea()) && stnArea1.getDistrict().equalsIgnoreCase(stnArea2.getDistrict())) {
            int temp = stnArea1.getStationName().compareToIgnoreCase(stnArea2.getStationName());

            // Return an integer based on value of temp
            if (temp < 0)
                return -1;
            else if (temp == 0)
                return 0;
            else
                return 1;
        }
        else
            return new DistrictComparator().compare(obj1, obj2);

    }
    
}
