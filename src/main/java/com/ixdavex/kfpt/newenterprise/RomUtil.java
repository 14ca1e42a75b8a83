/*
 * Identifies the device's vendor ROM from system properties, read through the getprop command, and
 * from build fields. Every isX method goes through check, which detects once per instance and
 * caches the result in sName and sVersion. Reusing one instance therefore avoids starting a
 * process for each query.
 */
package com.ixdavex.kfpt.newenterprise;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {
    private final String TAG = "Android原生日志-判断手机ROM";

    public final String ROM_EMUI   = "EMUI";    //华为
    public final String ROM_MIUI   = "MIUI";    //小米
    public final String ROM_FLYME  = "FLYME";   //魅族
    public final String ROM_OPPO   = "OPPO";    //Oppo
    public final String ROM_VIVO   = "VIVO";    //Vivo
    public final String ROM_HONOR  = "HONOR";   //荣耀

    private final String KEY_VERSION_EMUI  = "ro.build.version.emui";
    private final String KEY_VERSION_MIUI  = "ro.miui.ui.version.name";
    private final String KEY_VERSION_OPPO  = "ro.build.version.opporom";
    private final String KEY_VERSION_VIVO  = "ro.vivo.os.version";
    private String sName;
    private String sVersion;

    public boolean isEmui() {
        return check(ROM_EMUI);
    }
    public boolean isMiui() {
        return check(ROM_MIUI);
    }
    public boolean isFlyme() {
        return check(ROM_FLYME);
    }
    public boolean isOppo() {
        return check(ROM_OPPO);
    }
    public boolean isVivo() {
        return check(ROM_VIVO);
    }
    public boolean isHonor() {
        return check(ROM_HONOR);
    }
    /**
     * Detection order matters: EMUI property, MIUI property, OPPO or OnePlus by manufacturer, vivo
     * property, then Flyme if the display string contains "FLYME". The first hit wins, and OnePlus
     * reports as OPPO. Otherwise sName becomes the upper-cased manufacturer; for example, "HONOR"
     * on a Honor device without an EMUI property, which is how isHonor can match.
     */
    private boolean check(String rom) {
        if (sName != null) {
            return sName.equals(rom);
        }

        if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_EMUI))) {
            sName = ROM_EMUI;                       //华为
        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_MIUI))) {
            sName = ROM_MIUI;                       //小米

        } else if (Build.MANUFACTURER.equals("OPPO")) {
            sName = ROM_OPPO;                       //oppo
        } else if (Build.MANUFACTURER.equals("OnePlus")) {
            sName = ROM_OPPO;                     //oppo(1+)

        } else if (!TextUtils.isEmpty(sVersion = getProp(KEY_VERSION_VIVO))) {
            sName = ROM_VIVO;                       //vivo
        } else if ((sVersion = Build.DISPLAY).toUpperCase().contains(ROM_FLYME)) {
            sName = ROM_FLYME;                      //魅族
        } else {
            sVersion = Build.UNKNOWN;
            sName = Build.MANUFACTURER.toUpperCase();
        }
        return sName.equals(rom);
    }
    /**
     * Runs "getprop name" and returns the first output line. An IOException returns null, and
     * check treats a null or empty result alike as the property being absent.
     */
    private String getProp(String name) {
        String line = null;
        BufferedReader input = null;
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e(TAG, "Unable to read prop " + name, ex);
            return null;
        } finally {
            // Closes the reader again and destroys the child process on every path, including the
            // early return after an IOException.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

}
