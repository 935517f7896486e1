// AndEngine stand-in: plain replacement for the engine, only the members this project calls; no renderer, no GL.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
}
