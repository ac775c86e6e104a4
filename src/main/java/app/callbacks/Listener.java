/*
 * Declares a callback contract with two methods, start and stop, that implementers supply.
 */
package app.callbacks;

public interface Listener {

    void start();

    void stop();
}
