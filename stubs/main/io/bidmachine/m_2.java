// Stand-in for BidMachine's ad response: the ad object it holds.
package io.bidmachine;

import adobjects.AdObject;

public class m_2 {
    public AdObject u;
}
