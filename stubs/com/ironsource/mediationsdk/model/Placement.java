// Plain stand-in for the ironSource SDK: a placement.
package com.ironsource.mediationsdk.model;

public class Placement {
}
