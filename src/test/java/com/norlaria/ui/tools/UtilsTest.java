package com.norlaria.ui.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Texts of the download notification: a cut title and the speed. */
public class UtilsTest {

    @Test
    public void limitStringKeepsTextThatFitsAndCutsLongerText() {
        assertEquals("abcde", Utils.limitString("abcde", 5));
        assertEquals("abcde...", Utils.limitString("abcdef", 5));
        assertEquals("", Utils.limitString(null, 5));
    }

    @Test
    public void speedCalSwitchesUnitAt1024() {
        assertEquals("0 B/s", Utils.SpeedCal(-1)); // Fetch's "unknown"
        assertEquals("1023 B/s", Utils.SpeedCal(1023));
        assertEquals("1.0 KB/s", Utils.SpeedCal(1024));
        assertEquals("1.5 KB/s", Utils.SpeedCal(1536));
        assertEquals("1.0 MB/s", Utils.SpeedCal(1024 * 1024));
    }
}
