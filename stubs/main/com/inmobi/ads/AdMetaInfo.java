// Stand-in for the InMobi SDK's ad meta info, handed on by the dispatcher.
package com.inmobi.ads;

public class AdMetaInfo {
}
