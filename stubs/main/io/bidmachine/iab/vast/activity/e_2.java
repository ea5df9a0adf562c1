// Stand-in for BidMachine's VAST view: u() releases it.
package io.bidmachine.iab.vast.activity;

public class e_2 {
    public boolean released;

    public void u() {
        released = true;
    }
}
