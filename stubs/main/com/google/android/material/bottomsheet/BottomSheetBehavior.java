// Stand-in for material's bottom-sheet behaviour: its drag helper and state (2 = settling).
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior {
    public ViewDragHelper M;
    public int L;

    public void C(int state) {
        L = state;
    }
}
