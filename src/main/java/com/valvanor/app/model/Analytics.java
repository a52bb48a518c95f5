/*
 * Produces four numbers per nickname and keeps them in the Analytics shared preferences, under
 * keys made of the nickname plus 1 to 4. The first call for a nickname draws the values from
 * RR.get and saves them; later calls read them back. Two nicknames whose names run together, such
 * as a and a1, can share keys.
 */
package com.valvanor.app.model;

import android.content.Context;

import com.valvanor.app.RR;

public class Analytics {

    public int i1;
    public int i2;
    public int i3;
    public int i4;

    public static Analytics get(Context context, String nickname) {
        Analytics analytics = new Analytics();

        // Only the key ending in 1 is checked. When it exists, the other three are read with a
        // fresh random default in case one of them is absent.
        if (context.getSharedPreferences("Analytics", Context.MODE_PRIVATE).contains(nickname + "1")) {
            analytics.i1 = context.getSharedPreferences("Analytics", Context.MODE_PRIVATE).getInt(nickname+"1", RR.get(25,100));
            analytics.i2 = context.getSharedPreferences("Analytics", Context.MODE_PRIVATE).getInt(nickname+"2", RR.get(25,100));
            analytics.i3 = context.getSharedPreferences("Analytics", Context.MODE_PRIVATE).getInt(nickname+"3", RR.get(25,100));
            analytics.i4 = context.getSharedPreferences("Analytics", Context.MODE_PRIVATE).getInt(nickname+"4", RR.get(50,100));
        } else {
            analytics.i1 = RR.get(25,100);
            analytics.i2 = RR.get(25,100);
            analytics.i3 = RR.get(25,100);
            // The fourth value uses a lower bound of 50, where the other three use 25.
            analytics.i4 = RR.get(50,100);
            save(context, nickname, analytics);
        }

        return analytics;
    }

    private static void save(Context context, String nickname, Analytics analytics) {
        // Each value goes through its own edit and apply, so the four writes are separate
        // asynchronous commits.
        context.getSharedPreferences("Analytics", Context.MODE_PRIVATE).edit().putInt(nickname+"1", analytics.i1).apply();
        context.getSharedPreferences("Analytics", Context.MODE_PRIVATE).edit().putInt(nickname+"2", analytics.i2).apply();
        context.getSharedPreferences("Analytics", Context.MODE_PRIVATE).edit().putInt(nickname+"3", analytics.i3).apply();
        context.getSharedPreferences("Analytics", Context.MODE_PRIVATE).edit().putInt(nickname+"4", analytics.i4).apply();
    }
}
