/*
 * Three boolean callbacks that take a ServerRequestItem; the end callback also gets an exception.
 */
package com.melvetra.HunterCommon.Server;

public interface DoServerRequestInterface {

	boolean doRequest(ServerRequestItem item);

	boolean endRequest(ServerRequestItem item, Exception exception);

	boolean startRequest(ServerRequestItem item);
}
