/*
 * A single-method callback that receives one value of type T.
 */
package org.robovm.pods;

public interface Callback1<T> {
    void invoke(T value);
}
