/*
 * Holds the camera's time-zone table and turns one of its entries into a UTC label for display.
 * Callers pick an entry by the index the camera stores and pass it to parseDayLightSavingUTC,
 * which splits it at the first space into the offset and the place names. The method keeps no
 * state, so any entry or any other string of that shape may be passed in any order.
 */
package com.velvalia.helper;

/**
 * Values shared by the advanced-settings screens.
 */
public class SettingAdvancedHelper {
    /**
     * The camera's time-zone table: the camera keeps the index into it (ActivityTimeZone's
     * "index_TimeZone"; 29 is GMT, the default). Each entry is "GMT±hh:mm places"; the daylight
     * saving hour is a separate flag, so an entry holds the standard offset.
     */
    public static final String[] mTimeZoneAdapterItems = {
            "GMT-12:00 International Date Line West",
            "GMT-11:00 Midway Island, Samoa",
            "GMT-10:00 Hawaii",
            "GMT-09:00 Alaska",
            "GMT-08:00 Pacific Time (US & Canada)",
            "GMT-07:00 Arizona",
            "GMT-07:00 Chihuahua, Mazatlan",
            "GMT-07:00 Mountain Time (US & Canada)",
            "GMT-06:00 Central America",
            "GMT-06:00 Central Time (US & Canada)",
            "GMT-06:00 Guadalajara, Mexico City, Monterrey",
            "GMT-06:00 Saskatchewan",
            "GMT-05:00 Bogota, Lima, Quito",
            "GMT-05:00 Eastern Time (US & Canada)",
            "GMT-05:00 Indiana (East)",
            "GMT-04:30 Caracas",
            "GMT-04:00 Atlantic Time (Canada)",
            "GMT-04:00 La Paz",
            "GMT-04:00 Manaus",
            "GMT-04:00 Santiago",
            "GMT-03:30 Newfoundland",
            "GMT-03:00 Brasilia",
            "GMT-03:00 Buenos Aires",
            "GMT-03:00 Greenland",
            "GMT-03:00 Montevideo",
            "GMT-02:00 Mid-Atlantic",
            "GMT-01:00 Azores",
            "GMT-01:00 Cape Verde Is.",
            "GMT+00:00 Casablanca, Monrovia, Reykjavik",
            "GMT+00:00 Dublin, Edinburgh, Lisbon, London",
            "GMT+01:00 Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna",
            "GMT+01:00 Belgrade, Bratislava, Budapest, Ljubljana, Prague",
            "GMT+01:00 Brussels, Copenhagen, Madrid, Paris",
            "GMT+01:00 Sarajevo, Skopje, Warsaw, Zagreb",
            "GMT+01:00 West Central Africa",
            "GMT+02:00 Athens, Bucharest, Istanbul",
            "GMT+02:00 Cairo",
            "GMT+02:00 Harare, Pretoria",
            "GMT+02:00 Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius",
            "GMT+02:00 Jerusalem",
            "GMT+03:00 Baghdad",
            "GMT+03:00 Kuwait, Riyadh",
            "GMT+03:00 Moscow, St. Petersburg",
            "GMT+03:00 Nairobi",
            "GMT+03:30 Tehran",
            "GMT+04:00 Abu Dhabi, Muscat",
            "GMT+04:00 Baku, Tbilisi, Yerevan",
            "GMT+04:30 Kabul",
            "GMT+05:00 Islamabad, Karachi, Tashkent",
            "GMT+05:30 Chennai, Kolkata, Mumbai, New Delhi",
            "GMT+05:45 Kathmandu",
            "GMT+06:00 Almaty, Dhaka",
            "GMT+06:30 Yangon (Rangoon)",
            "GMT+07:00 Bangkok, Hanoi, Jakarta",
            "GMT+08:00 Beijing, Hong Kong, Singapore, Taipei",
            "GMT+08:00 Perth",
            "GMT+09:00 Osaka, Sapporo, Seoul, Tokyo",
            "GMT+09:30 Adelaide",
            "GMT+09:30 Darwin",
            "GMT+10:00 Brisbane",
            "GMT+10:00 Canberra, Melbourne, Sydney",
            "GMT+10:00 Guam, Port Moresby",
            "GMT+10:00 Hobart",
            "GMT+11:00 Magadan, Solomon Is., New Caledonia",
            "GMT+12:00 Auckland, Wellington",
            "GMT+12:00 Fiji, Kamchatka, Marshall Is.",
            "GMT+13:00 Nuku'alofa"
    };

    /**
     * Turns a table entry into its label: "GMT-05:00 Eastern Time (US & Canada)" gives
     * "(UTC-05:00) Eastern Time (US & Canada)" with withPlaces, "UTC-05:00" without.
     */
    public static String parseDayLightSavingUTC(String timeZone, boolean withPlaces) {
        // The first space separates the offset from the places; -1 means the whole string is
        // treated as the offset.
        int space = timeZone.indexOf(' ');
        // substring(3) drops the three-letter "GMT" prefix and puts "UTC" in its place, so
        // "GMT+05:30 Chennai, Kolkata, Mumbai, New Delhi" gives "UTC+05:30". The input must be
        // non-null and at least three characters long, or substring throws.
        String offset = "UTC" + (space < 0 ? timeZone : timeZone.substring(0, space)).substring(3);
        // With no space there are no place names to append, so the bare offset is returned even
        // when withPlaces is true.
        if (!withPlaces || space < 0)
            return offset;
        // Everything after the first space is kept as it is, so "GMT+09:30 Darwin" gives
        // "(UTC+09:30) Darwin".
        return "(" + offset + ") " + timeZone.substring(space + 1);
    }
}
