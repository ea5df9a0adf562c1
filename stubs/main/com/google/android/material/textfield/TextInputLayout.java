// Stand-in for material's text field: its end layout with the end icon.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public static class EndLayout {
        public View h;
    }

    public final EndLayout d = new EndLayout();

    public TextInputLayout(Context context) {
        super(context);
        d.h = new ImageButton(context);
        addView(d.h);
    }
}
