// Stand-in for Fabric's Kit: the base of the kits Fabric is set up with.
package io.fabric.sdk.android;

public abstract class Kit {
}
