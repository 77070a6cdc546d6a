// Ad SDK stand-in.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public d.e.b.a.a.e request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d.e.b.a.a.e request) {
        this.request = request;
    }
}
