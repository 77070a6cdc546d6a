// Ad SDK stand-in.
package d.e.b.a.e.a;

import android.content.Context;

public class kr {

    public static final cr<Boolean> c3 = new cr<>(true);

    public static void a(Context context) {
    }

    public <T> T a(cr<T> flag) {
        return flag.value;
    }
}
