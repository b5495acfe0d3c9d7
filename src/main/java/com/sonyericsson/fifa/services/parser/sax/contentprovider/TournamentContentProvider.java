/*
 * Exposes the Vector of groups collected by a parse.
 */
package com.sonyericsson.fifa.services.parser.sax.contentprovider;

import java.util.Vector;

public interface TournamentContentProvider {
	Vector getGroups();
}
