// Stand-in for BidMachine's holder of a VAST view.
package vastholders;

import io.bidmachine.iab.vast.activity.e_2;

public class VastViewHolder {
    public e_2 vastView;
}
