// Part of the replacement server (stubs/server, test code): one API family of the portal's
// http://*.example addresses. StubServer.register() lists each family with the host/path keys it answers.
package server;

public interface Api {
	/**
	 * Answers one request. Returns the body: a String (sent as UTF-8 text) or a byte[] (sent as an image),
	 * or null to leave the request to the next family registered for its host and path.
	 * The server runs one request at a time, so families read and write the Store without locks.
	 */
	Object answer(Request req) throws Exception;
}
