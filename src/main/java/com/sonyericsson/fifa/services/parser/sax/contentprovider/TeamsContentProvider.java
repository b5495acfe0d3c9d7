/*
 * Exposes the Hashtable of team links built by a parse.
 */
package com.sonyericsson.fifa.services.parser.sax.contentprovider;

import java.util.Hashtable;

public interface TeamsContentProvider {
	Hashtable getTeamLinks();
}
