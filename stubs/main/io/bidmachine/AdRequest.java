// Stand-in for BidMachine's ad request: its parameters and the outcome it is given.
package io.bidmachine;

import errors.ErrorCodes;

public class AdRequest {
    public Object adRequestParameters;
    public m_2 response;
    public ErrorCodes error;
    public boolean canceled;

    public void processApiRequestSuccess(m_2 response) {
        this.response = response;
    }

    public void processApiRequestFail(ErrorCodes error, boolean fromCache) {
        this.error = error;
    }

    public void cancel() {
        canceled = true;
    }
}
