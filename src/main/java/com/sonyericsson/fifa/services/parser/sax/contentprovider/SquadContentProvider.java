/*
 * Exposes the Squad that a parse built for one team.
 */
package com.sonyericsson.fifa.services.parser.sax.contentprovider;

import com.sonyericsson.fifa.data.Squad;

public interface SquadContentProvider {
	Squad getTeamSquad();
}
