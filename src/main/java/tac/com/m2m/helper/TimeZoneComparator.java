/*
 * Orders time zone IDs by String.compareTo, that is, by UTF-16 code units, so case and punctuation
 * affect the order.
 */
package tac.com.m2m.helper;

import java.util.Comparator;

class TimeZoneComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareZones((String) lhs, (String) rhs);
    }

    public int compareZones(String o1, String o2) {
        return o1.compareTo(o2);
    }
}
