// Stand-in for an ad SDK's wait for views to be laid out: the views, how many wait, the callback.
package layoutwait;

public class ViewsReadyWaiter {
    public Object views, callback;
    public int pending;
}
