// Stand-in for BidMachine's init work: runs the init task's work.
package io.bidmachine;

public class w1_2 implements Runnable {
    public final x1_2 task;

    public w1_2(x1_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.work.run();
    }
}
