// Stand-in for the Audience Network ad SDK (not served in this version): an ad, as listeners see it.
package com.facebook.ads;

public interface Ad {
}
