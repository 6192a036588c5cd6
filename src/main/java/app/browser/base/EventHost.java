/*
 * Empty class whose instances act as the shared event host.
 */
package app.browser.base;

public class EventHost {

}
