/*
 * Keeps a launch counter and a "show rating panel" flag in a private SharedPreferences file named
 * after the app package.
 */
package com.meltetec.makeup.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Persistencia {

    private static final String RUNNING_COUNT = "RUNNING_COUNT";

    private static final String MOSTRAR_AVALIAR = "MOSTRAR_AVALIAR";

    public static int incrementarContadorExecucoes(Activity ac) {
        System.out.println("Persistencia.getPersistencia() " + ac.getPackageName());

        SharedPreferences prefs = ac.getSharedPreferences(ac.getPackageName(), Context.MODE_PRIVATE);
        int inc = prefs.getInt(RUNNING_COUNT, 0);
        inc++;
        // commit writes synchronously before returning, so the value returned is the stored one;
        // the first call on a fresh store returns 1.
        prefs.edit().putInt(RUNNING_COUNT, inc).commit();

        return inc;
    }


    public static void naoMostrarMaisPainelAvaliacao(Activity ac) {
        SharedPreferences prefs = ac.getSharedPreferences(ac.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putBoolean(MOSTRAR_AVALIAR, false).commit();
    }

    public static boolean mostrarPainelAvaliacao(Activity ac) {
        SharedPreferences prefs = ac.getSharedPreferences(ac.getPackageName(), Context.MODE_PRIVATE);
        // Defaults to true until naoMostrarMaisPainelAvaliacao stores false; nothing here sets it
        // back.
        return prefs.getBoolean(MOSTRAR_AVALIAR, true);
    }
}
