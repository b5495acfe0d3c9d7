/*
 * Exposes the Vector of configuration links collected by a parse.
 */
package com.sonyericsson.fifa.services.parser.sax.contentprovider;

import java.util.Vector;

public interface ConfLinksContentProvider {
    Vector getParsedConfLinks();
}
