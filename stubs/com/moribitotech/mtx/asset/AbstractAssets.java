// Stand-in for the MTX toolkit's assets base class (com.moribitotech.mtx); the project's Assets
// holds every asset itself.
package com.moribitotech.mtx.asset;

public abstract class AbstractAssets {
}
