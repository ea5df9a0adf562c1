// Stand-in for the Unity SCAR adapter's factory handed to each ad.
package com.unity3d.scar.adapter.common;

public class d_2 {
}
