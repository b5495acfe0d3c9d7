package com.sonyericsson.fifa.services.parser.sax.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sonyericsson.fifa.data.ConfLink;
import com.sonyericsson.fifa.data.PreloadedContent;
import com.sonyericsson.fifa.data.TeamCode;
import com.sonyericsson.fifa.data.TeamLinks;
import com.sonyericsson.fifa.services.parser.ParserListener;
import com.sonyericsson.fifa.services.parser.sax.SaxParser;

import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The bundled documents read as the program reads them at start and on the Entertainment tab:
 * SaxParser with the program's handlers on the MIDlet's resources.
 */
public class BundledDocumentsTest {

    /** Runs SaxParser with the handler on the document and gives the outcome its listener heard. */
    static String parse(String locator, DefaultHandler handler) {
        final String[] outcome = new String[1];
        SaxParser parser = new SaxParser(locator, handler);
        parser.addParserListener(new ParserListener() {
            public void parserFinished() {
                outcome[0] = "finished";
            }

            public void parserFailed(byte reason) {
                outcome[0] = "failed " + reason;
            }
        });
        parser.run();
        return outcome[0];
    }

    /** The conf links give the tournament document's URL; a type given twice is refused. */
    @Test
    public void confLinksGiveTheTournamentLink() {
        ConflinksHandler handler = new ConflinksHandler();
        assertEquals("finished", parse("/confLinks.xml", handler));
        String tournament = null;
        Vector links = handler.getParsedConfLinks();
        for (int i = 0; i < links.size(); i++) {
            ConfLink link = (ConfLink) links.elementAt(i);
            if (link.getType() == ConfLink.TOURNAMENT_TAB) {
                tournament = link.getUrl();
            }
        }
        assertEquals("http://feeds.fanapp.example/tournament.xml", tournament);

        assertEquals("failed 2", parse("/conflinks-repeated.xml", new ConflinksHandler()));
    }

    /** Every team of the tournament has its news feed and squad URLs. */
    @Test
    public void teamListLinksEveryTeam() {
        TeamsHandler handler = new TeamsHandler();
        assertEquals("finished", parse("/newsteamslinks.xml", handler));
        Hashtable teams = handler.getTeamLinks();
        assertEquals(TeamCode.TEAMS.length, teams.size());
        for (int i = 0; i < TeamCode.TEAMS.length; i++) {
            TeamLinks links = (TeamLinks) teams.get(TeamCode.TEAMS[i].toUpperCase());
            assertEquals("http://feeds.fanapp.example/news/" + TeamCode.TEAMS[i].toUpperCase() + ".xml",
                    links.getLatestNewsUrl());
            assertEquals("http://feeds.fanapp.example/squad/" + TeamCode.TEAMS[i].toUpperCase() + ".xml",
                    links.getSquadUrl());
        }
    }

    /** The preloaded content: videos, links, games and pictures, with icons that are shipped. */
    @Test
    public void preloadedContentHasEverySectionWithShippedIcons() {
        System.setProperty("microedition.platform", "MicroEmulator-SDK");
        System.setProperty("com.sonyericsson.net.cmcc", "240");
        PreloadedHandler handler = new PreloadedHandler();
        assertEquals("finished", parse("/preloadedContent.xml", handler));
        int[] perType = new int[4];
        Vector content = handler.getPreloadedContent();
        for (int i = 0; i < content.size(); i++) {
            PreloadedContent item = (PreloadedContent) content.elementAt(i);
            perType[item.getType()]++;
            if (item.getIcon() != null) {
                assertNotNull(item.getIcon(), getClass().getResource(item.getIcon()));
            }
        }
        assertEquals("games, videos, links, pictures", "[2, 1, 3, 3]", java.util.Arrays.toString(perType));
    }
}
