package tac.com.m2m.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class TimeZoneList {

    private List<String> timeZones = null;

    public TimeZoneList() {
    }


    /**
     * Functions gets list of zones.
     * @return sorted list of zones, loaded on the first call.
     */
    public List<String> getTimeZones() {
        // Built on the first call and reused afterwards, so later changes to the available IDs are
        // not picked up.
        if (timeZones == null) {
            loadTimeZones();
        }
        return timeZones;
    }

    /**
     * Functions loads list of zones.
     */
    private void loadTimeZones() {
        timeZones = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            // Keeps only IDs under these region prefixes, so IDs such as "UTC" or "Etc/GMT" are
            // dropped.
            if (id.matches("^(Africa|America|Asia|Atlantic|Australia|Europe|Indian|Pacific)/.*")) {
                timeZones.add(id);
            }
        }
        Collections.sort(timeZones, new TimeZoneComparator());
    }

}
