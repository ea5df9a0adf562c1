// Stand-in for an ironSource controller message: opaque here.
package com.ironsource;

public final class z8 {
}
