/*
 * Two checks around the region code "001". isValidCode needs a calling code that maps to regions
 * that do not include "001". isNotSentinel rejects exactly that string.
 */
package regex;

import java.util.List;

public abstract class ValueFilters {

    public static boolean isValidCode(int code) {
        List list = (List)com.google.i18n.phonenumbers.CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap().get(code);
        // An unmapped code gives a null list and so false.
        return list != null && !list.contains("001");
    }

    public static boolean isNotSentinel(String str) {
        return !str.equals("001");
    }
}
