/*
 * Converts between numeric video heights and display labels for a fixed set of qualities. 0 stands
 * for Auto and 2160 shows as 4K. Values outside the set map to Unknown one way and -1 the other.
 */
package com.norlaria.extractor.model;

public class VideoQuality {
    public static final String AUTO = "Auto";
    public static final String P144 = "144p";
    public static final String P240 = "240p";
    public static final String P360 = "360p";
    public static final String P480 = "480p";
    public static final String P720 = "720p";
    public static final String P1080 = "1080p";
    public static final String P1440 = "1440p";
    public static final String P2160 = "4K";
    public static final String UNKNOWN = "Unknown";
    /**
     * Only the exact heights listed match; for example 1081 or -1 both return Unknown.
     */
    public static String getStringByInt(int quality) {
        switch (quality) {
            case 0:
                return AUTO;
            case 144:
                return P144;
            case 240:
                return P240;
            case 360:
                return P360;
            case 480:
                return P480;
            case 720:
                return P720;
            case 1080:
                return P1080;
            case 1440:
                return P1440;
            case 2160:
                return P2160;
            default:
                return UNKNOWN;
        }
    }
    
    public static int getIntByString(String quality) {
        if (quality == null) return -1;
        // Matching ignores case, so both 1080P and 1080p give 1080; null, Unknown and any unlisted
        // text give -1.
        switch (quality.toLowerCase()) {
            case "auto":
                return 0;
            case "144p":
                return 144;
            case "240p":
                return 240;
            case "360p":
                return 360;
            case "480p":
                return 480;
            case "720p":
                return 720;
            case "1080p":
                return 1080;
            case "1440p":
                return 1440;
            // The lowercased 4K label maps back to 2160, so getStringByInt(2160) and this method
            // round-trip.
            case "4k":
                return 2160;
            default:
                return -1;
        }
    }
}
