// Stand-in for the ad SDK's load controller: its tracker, load mode and display flags.
package adloading;

import adconfig.LoadMode;

import adtracking.AdEventTracker;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoadController {
    public AdEventTracker eventTracker;
    public LoadMode loadMode;
    public final AtomicBoolean displayStarted = new AtomicBoolean();
    public final AtomicBoolean displayFinished = new AtomicBoolean();
}
