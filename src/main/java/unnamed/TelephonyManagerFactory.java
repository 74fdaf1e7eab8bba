/*
 * Returns the TelephonyManager that am.a gives for a type string, or null if anything throws. The
 * type "SpreadDoubleSim" is first turned by reflection into the service name for "phone" at index
 * 1, and that name is passed on; any other type goes to am.a unchanged.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import com.dataeye.c.am;
import com.dataeye.c.x;
import java.lang.reflect.Method;

public class TelephonyManagerFactory {

    public static TelephonyManager getTelephonyManager(Context context, String type) {
        TelephonyManager telephonyManager;
        try {

            // A null type throws NullPointerException here, which the catch below turns into a
            // null result.
            if (type.equals("SpreadDoubleSim")) {
                // Looks up the service name of the second SIM through the hidden PhoneFactory API
                Class<?> clz = Class.forName("com.android.internal.telephony.PhoneFactory");
                Method method = clz.getMethod("getServiceName", String.class, Integer.TYPE);
                String serviceName = (String) method.invoke(clz, "phone", 1);
                telephonyManager = am.a(context, serviceName);
                x.a("SPREAD_DOUBLE_SIM_SERVICE_NAME : " + serviceName);
            } else {
                telephonyManager = am.a(context, type);
            }
        } catch (Exception e) {
            x.a("Invoke TelephonyManagerFactory factory fail," + e.getMessage());
            telephonyManager = null;
        }

        return telephonyManager;
    }
}
