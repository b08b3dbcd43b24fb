// Stand-in for the Mobusi ads SDK (not served): the ad type that its listener callbacks name.
package com.mobusi.adsmobusi;

public enum MobusiAdType {
}
