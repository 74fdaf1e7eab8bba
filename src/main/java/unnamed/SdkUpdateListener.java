/*
 * Implements callback a of ad by passing a fixed message to x.a and then calling af.k.
 */
package unnamed;

import com.dataeye.c.ad;
import com.dataeye.c.af;
import com.dataeye.c.x;

public class SdkUpdateListener implements ad {
    @Override
    public void a() {
        x.a("Invoke DCUpdateListener.callback() by SDK");
        af.k();
    }
}
