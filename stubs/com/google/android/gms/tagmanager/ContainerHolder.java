/*
 * Stand-in for Google Tag Manager's ContainerHolder (play-services-tagmanager, not served); the
 * code only stores and returns it.
 */
package com.google.android.gms.tagmanager;

public interface ContainerHolder {
}
