/*
 * Exposes the Vector of preloaded content entries collected by a parse.
 */
package com.sonyericsson.fifa.services.parser.sax.contentprovider;

import java.util.Vector;

public interface PreloadedContentProvider {
	Vector getPreloadedContent();
}
