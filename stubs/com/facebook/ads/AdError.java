// Plain stand-in for the Audience Network ad error.
package com.facebook.ads;

public class AdError {
}
