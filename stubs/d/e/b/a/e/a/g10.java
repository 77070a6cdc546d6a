// Ad SDK stand-in.
package d.e.b.a.e.a;

import android.content.Context;

public class g10 {

    public static g10 a;

    public void a(Context context, String applicationCode) {
    }
}
