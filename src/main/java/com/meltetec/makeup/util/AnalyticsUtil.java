package com.meltetec.makeup.util;

import android.content.Context;

/**
 * Stand-in for the analytics service, not linked: prints the event.
 */
public class AnalyticsUtil {

    public static void registerEvent(Context c, String screen, String category, String action, String label, Long value) {
        System.out.println("AnalyticsUtil " + screen + " " + category + " " + action + " " + label + " " + value);
    }
}
